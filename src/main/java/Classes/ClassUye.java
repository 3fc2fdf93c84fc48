/*
 * Mutable holder for an uye record: three ints and four strings, all public and also reachable
 * through pass-through getters and setters that store or return values unchanged.
 */
package Classes;

public class ClassUye {

    /**
     * uyeTipi and uyeOnay are plain ints with no range check and a default of 0. An object whose
     * values were never set reads the same as one set to 0.
     */
    public int uyeId,uyeTipi,uyeOnay;
    /**
     * getUyeSifre returns uyeSifre exactly as stored, and uyeKayitTarihi is a plain String. Any
     * transformation or date parsing of these values happens outside this class.
     */
    public String uyeKullaniciAdi,uyeSifre,uyeEposta,uyeKayitTarihi;

    public int getUyeId() {
        return uyeId;
    }

    public void setUyeId(int uyeId) {
        this.uyeId = uyeId;
    }

    public String getUyeKullaniciAdi() {
        return uyeKullaniciAdi;
    }

    public void setUyeKullaniciAdi(String uyeKullaniciAdi) {
        this.uyeKullaniciAdi = uyeKullaniciAdi;
    }

    public String getUyeSifre() {
        return uyeSifre;
    }

    public void setUyeSifre(String uyeSifre) {
        this.uyeSifre = uyeSifre;
    }

    public String getUyeEposta() {
        return uyeEposta;
    }

    public void setUyeEposta(String uyeEposta) {
        this.uyeEposta = uyeEposta;
    }

    public int getUyeTipi() {
        return uyeTipi;
    }

    public void setUyeTipi(int uyeTipi) {
        this.uyeTipi = uyeTipi;
    }

    public String getUyeKayitTarihi() {
        return uyeKayitTarihi;
    }

    public void setUyeKayitTarihi(String uyeKayitTarihi) {
        this.uyeKayitTarihi = uyeKayitTarihi;
    }

    public int getUyeOnay() {
        return uyeOnay;
    }

    public void setUyeOnay(int uyeOnay) {
        this.uyeOnay = uyeOnay;
    }
}
