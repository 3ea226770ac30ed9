package App_Code;

public class c_UUP {
    public int id;
    public String ftype;
    public String tty;
    public int pv;
    public String sm;
    public String addtime;

    /**
     * The ttype argument is stored in the field tty.
     */
    public c_UUP(int id, String ftype, String ttype, int pv, String sm, String addtime) {
        this.id = id;
        this.ftype = ftype;
        this.tty = ttype;
        this.pv = pv;
        this.sm = sm;
        this.addtime = addtime;
    }
}
