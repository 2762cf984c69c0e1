// Stand-in for the mobile ads SDK: what a full-screen ad tells its app. The ad service is not rebuilt here.
package E0;

public abstract class k_2 {

    /**
     * The ad was dismissed.
     */
    public abstract void b();

    /**
     * The ad failed to show.
     */
    public abstract void c(b_2 adError);

    /**
     * The ad was shown.
     */
    public abstract void e();
}
