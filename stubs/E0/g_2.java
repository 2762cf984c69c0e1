// Stand-in for the mobile ads SDK: an ad request. The ad service is not rebuilt here.
package E0;

public class g_2 {

    /**
     * Builds a request.
     */
    public static class a_2 {

        public g_2 g() {
            return new g_2();
        }
    }
}
