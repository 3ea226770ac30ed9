/*
 * Holds one record from constructor arguments whose order puts tjsl before type; the name argument
 * is stored in niname, and addtime is kept as text.
 */
package App_Code;

public class c_Fans {
    public int id;
    public int type;
    public int tjsl;
    public String niname;
    public String mobile;
    public String pic;
    public String addtime;

    public c_Fans(int id, int tjsl, int type, String name, String mobile, String pic, String addtime) {
        this.id = id;
        this.tjsl = tjsl;
        this.type = type;
        this.niname = name;
        this.mobile = mobile;
        this.pic= pic;
        this.addtime = addtime;
    }
}
