// Stand-in for the mobile ads SDK: an error. The ad service is not rebuilt here.
package E0;

public class b_2 {

    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}
