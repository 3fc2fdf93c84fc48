/*
 * Mutable holder that combines a mekan's descriptive strings with several int ids and flags in one
 * object, exposed both as public fields and as matching getters and setters. No method reads any
 * other field, so each value is independent and holds whatever the caller last assigned. A caller
 * builds the object by calling setters in any order and reads it back through the getters.
 */
package Classes;

public class ClassMekanDetayi {
    /**
     * mekanGorselleri is a single String field; nothing in this class splits or joins it. All nine
     * strings are null until set.
     */
    public String mekanAdi,mekanCalismaSaatleri,mekanFavoriUrun,mekanMenu,mekanHakkinda,mekanIletisimNo,mekanAdres,mekanKategoriIkon,mekanGorselleri;
    /**
     * All six ints start at 0, which is also how an unset id reads. rezervasyonId and favoriId sit
     * beside mekanId, so one instance can carry ids from three separate records at once.
     */
    public int mekanId,mekanAcikKapali,mekanBosYer,rezervasyonId,favoriId,mekanBosYerGorunsunMu;

    public int getMekanId() {
        return mekanId;
    }

    public void setMekanId(int mekanId) {
        this.mekanId = mekanId;
    }

    /**
     * mekanAcikKapali is stored as a plain int with no range check, so the meaning of each value
     * is decided by the code that sets and reads it.
     */
    public int getMekanAcikKapali() {
        return mekanAcikKapali;
    }

    public void setMekanAcikKapali(int mekanAcikKapali) {
        this.mekanAcikKapali = mekanAcikKapali;
    }

    public String getMekanAdi() {
        return mekanAdi;
    }

    public void setMekanAdi(String mekanAdi) {
        this.mekanAdi = mekanAdi;
    }

    public String getMekanCalismaSaatleri() {
        return mekanCalismaSaatleri;
    }

    public void setMekanCalismaSaatleri(String mekanCalismaSaatleri) {
        this.mekanCalismaSaatleri = mekanCalismaSaatleri;
    }

    public String getMekanFavoriUrun() {
        return mekanFavoriUrun;
    }

    public void setMekanFavoriUrun(String mekanFavoriUrun) {
        this.mekanFavoriUrun = mekanFavoriUrun;
    }

    public String getMekanMenu() {
        return mekanMenu;
    }

    public void setMekanMenu(String mekanMenu) {
        this.mekanMenu = mekanMenu;
    }

    public int getMekanBosYer() {
        return mekanBosYer;
    }

    public void setMekanBosYer(int mekanBosYer) {
        this.mekanBosYer = mekanBosYer;
    }

    public String getMekanHakkinda() {
        return mekanHakkinda;
    }

    public void setMekanHakkinda(String mekanHakkinda) {
        this.mekanHakkinda = mekanHakkinda;
    }

    public String getMekanIletisimNo() {
        return mekanIletisimNo;
    }

    public void setMekanIletisimNo(String mekanIletisimNo) {
        this.mekanIletisimNo = mekanIletisimNo;
    }

    public String getMekanAdres() {
        return mekanAdres;
    }

    public void setMekanAdres(String mekanAdres) {
        this.mekanAdres = mekanAdres;
    }

    public String getMekanKategoriIkon() {
        return mekanKategoriIkon;
    }

    public void setMekanKategoriIkon(String mekanKategoriIkon) {
        this.mekanKategoriIkon = mekanKategoriIkon;
    }

    public int getRezervasyonId() {
        return rezervasyonId;
    }

    public void setRezervasyonId(int rezervasyonId) {
        this.rezervasyonId = rezervasyonId;
    }

    public int getFavoriId() {
        return favoriId;
    }

    public void setFavoriId(int favoriId) {
        this.favoriId = favoriId;
    }

    public String getMekanGorselleri() {
        return mekanGorselleri;
    }

    public void setMekanGorselleri(String mekanGorselleri) {
        this.mekanGorselleri = mekanGorselleri;
    }

    /**
     * mekanBosYerGorunsunMu is an int rather than a boolean. Neither it nor mekanBosYer consults
     * the other, so whether the count is shown is left to callers.
     */
    public int getMekanBosYerGorunsunMu() {
        return mekanBosYerGorunsunMu;
    }

    public void setMekanBosYerGorunsunMu(int mekanBosYerGorunsunMu) {
        this.mekanBosYerGorunsunMu = mekanBosYerGorunsunMu;
    }
}
