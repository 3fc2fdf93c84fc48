/*
 * Wraps a single public uyeKullaniciAdi string, null until set, with a getter and setter that pass
 * it through unchanged.
 */
package Classes;

public class ClassIsletmeFavoriler {

    public String uyeKullaniciAdi;

    public String getUyeKullaniciAdi() {
        return uyeKullaniciAdi;
    }

    public void setUyeKullaniciAdi(String uyeKullaniciAdi) {
        this.uyeKullaniciAdi = uyeKullaniciAdi;
    }
    

}
