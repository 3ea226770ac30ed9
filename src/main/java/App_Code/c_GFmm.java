/*
 * Plain record of eight public fields, set once by the constructor and then read or changed
 * directly; it has no behaviour of its own.
 */
package App_Code;

public class c_GFmm {
    public int id;
    public int ty;
    public String name;
    public int zt;
    public int sl;
    public String sm;
    public String addtime;
    public String dotime;

    /**
     * Fields match the arguments one for one.
     */
    public c_GFmm(int id, int ty, String name, int zt, int sl, String sm, String addtime, String dotime) {
        this.id = id;
        this.ty = ty;
        this.name = name;
        this.zt = zt;
        this.sl = sl;
        this.sm = sm;
        this.addtime = addtime;
        this.dotime = dotime;
    }
}
