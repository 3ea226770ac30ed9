/*
 * Holds id, type, name, no, pic and zt from the constructor, whose argument order puts pic before
 * zt.
 */
package App_Code;

public class c_Bank {
    public int id;
    public int type;
    public String name;
    public String no;
    public int zt;
    public int select;
    public String pic;
    public c_Bank(int id, int type, String name, String no, String pic, int zt) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.no = no;
        this.pic= pic;
        this.zt = zt;
        // select is not a constructor argument and always starts at 0.
        this.select = 0;
    }
}
