/*
 * Holds one address record as public fields; the constructor's address argument is stored in
 * addtrss, and id and mr are the only int fields.
 */
package App_Code;

public class c_Add {
    public int id;
    public String truename;
    public String mobile;
    public String pname;
    public String cname;
    public String aname;
    public String addtrss;
    public int mr;

    public c_Add(int id,String truename,String mobile,String pname,String cname,String aname,String address,int mr) {
        this.id=id;
        this.truename=truename;
        this.mobile=mobile;
        this.pname=pname;
        this.cname=cname;
        this.aname=aname;
        this.addtrss=address;
        this.mr=mr;
    }
}
