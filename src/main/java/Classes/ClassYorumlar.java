/*
 * Mutable holder for one yorum: a yorumId int and three strings, each a public field with a getter
 * and setter that store or return it unchanged.
 */
package Classes;

public class ClassYorumlar {
    public int yorumId;
    /**
     * yorumTarihi is a String, so no date validation or ordering happens here.
     * yorumUyeKullaniciAdi is a stored name rather than a reference to a ClassUye object.
     */
    public String yorumTarihi,yorumUyeIcerik,yorumUyeKullaniciAdi;

    public int getYorumId() {
        return yorumId;
    }

    public void setYorumId(int yorumId) {
        this.yorumId = yorumId;
    }

    public String getYorumUyeKullaniciAdi() {
        return yorumUyeKullaniciAdi;
    }

    public void setYorumUyeKullaniciAdi(String yorumUyeKullaniciAdi) {
        this.yorumUyeKullaniciAdi = yorumUyeKullaniciAdi;
    }

    public String getYorumUyeIcerik() {
        return yorumUyeIcerik;
    }

    public void setYorumUyeIcerik(String yorumUyeIcerik) {
        this.yorumUyeIcerik = yorumUyeIcerik;
    }

    public String getYorumTarihi() {
        return yorumTarihi;
    }

    public void setYorumTarihi(String yorumTarihi) {
        this.yorumTarihi = yorumTarihi;
    }
}
