/*
 * Holds one banner entry: id, name, picture and link url, all set by the constructor.
 */
package App_Code;

public class c_Banner {
    public int id;
    public String name;
    public String pic;
    public String url;
    public c_Banner(int id, String name, String pic, String url) {
        this.id = id;
        this.name = name;
        this.pic= pic;
        this.url = url;
    }

}
