// Stand-in for the mobile ads SDK: an error in loading an ad. The ad service is not rebuilt here.
package E0;

public class l_2 extends b_2 {

    public l_2(String message) {
        super(message);
    }
}
