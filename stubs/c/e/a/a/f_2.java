// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// BillingFlowParams.
package c.e.a.a;

import java.util.ArrayList;

public class f_2 {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public ArrayList<j_2> f;
    public boolean g;
}
