/*
 * Holds one order row, with its product lines in pros and its status in zt, exactly as the
 * constructor receives them.
 */
package App_Code;

import java.util.List;

public class c_Olist {
    public int id;
    public String name;
    public double mm;
    public double pmm;
    public double zk;
    public double yh;
    public int sl;
    public List<c_OlistPro> pros;
    public int zt;

    /**
     * zk is the discount (callers pass 1). zt is the order status ("izt").
     */
    public c_Olist(int id, String name, double mm, double pmm, double zk, double yh, int sl, List<c_OlistPro> pros, int zt) {
        this.id = id;
        this.name = name;
        this.mm = mm;
        this.pmm = pmm;
        this.zk = zk;
        this.yh = yh;
        this.sl = sl;
        // The list is kept as passed, not copied, so later changes to the caller's list show here.
        this.pros = pros;
        this.zt = zt;
    }
}
