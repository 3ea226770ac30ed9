/*
 * Plain record of six public fields set by the constructor; nothing checks that the number in type
 * and the text in ty agree.
 */
package App_Code;

public class c_mlist {
    public int id;
    public int type;
    public String ty;
    public double mm;
    public String sm;
    public String addtime;

    /**
     * type is the numeric kind, ty its text.
     */
    public c_mlist(int id, int type, String ty, double mm, String sm, String addtime) {
        this.id = id;
        this.type = type;
        this.ty = ty;
        this.mm = mm;
        this.sm = sm;
        this.addtime = addtime;
    }
}
