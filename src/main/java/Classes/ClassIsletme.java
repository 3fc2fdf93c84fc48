/*
 * Mutable holder for the descriptive values of a mekan: eight strings and three ints, declared in
 * two grouped public declarations and mirrored by getter and setter pairs. Setters assign the
 * argument as given, so null strings and any int, including negatives, are accepted. Callers fill
 * the object field by field and read it back in any order, since no method touches more than one
 * field.
 */
package Classes;

public class ClassIsletme {

    /**
     * All eight strings start as null. Nothing here parses, trims or formats them, so their format
     * is whatever the caller stored.
     */
    public String mekanAdi,mekanIletisimNo,mekanAdres,mekanCalismaSaatleri,mekanHakkinda,mekanFavoriUrun,mekanMenu,mekanKategoriAdi;
    /**
     * These ints start at 0. No relation between mekanKapasite and mekanBosYer is enforced, so
     * mekanBosYer can be above mekanKapasite, or negative, if it is set that way.
     */
    public int mekanKapasite,mekanBosYer,mekanKategoriId;

    public String getMekanAdi() {
        return mekanAdi;
    }

    public void setMekanAdi(String mekanAdi) {
        this.mekanAdi = mekanAdi;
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

    public String getMekanCalismaSaatleri() {
        return mekanCalismaSaatleri;
    }

    public void setMekanCalismaSaatleri(String mekanCalismaSaatleri) {
        this.mekanCalismaSaatleri = mekanCalismaSaatleri;
    }

    public String getMekanHakkinda() {
        return mekanHakkinda;
    }

    public void setMekanHakkinda(String mekanHakkinda) {
        this.mekanHakkinda = mekanHakkinda;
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

    public int getMekanKapasite() {
        return mekanKapasite;
    }

    public void setMekanKapasite(int mekanKapasite) {
        this.mekanKapasite = mekanKapasite;
    }

    public int getMekanBosYer() {
        return mekanBosYer;
    }

    public void setMekanBosYer(int mekanBosYer) {
        this.mekanBosYer = mekanBosYer;
    }

    public int getMekanKategoriId() {
        return mekanKategoriId;
    }

    public void setMekanKategoriId(int mekanKategoriId) {
        this.mekanKategoriId = mekanKategoriId;
    }
    /**
     * mekanKategoriAdi is kept apart from mekanKategoriId, and setting one does not update the
     * other. A caller that changes the id must also set the name to keep the two consistent.
     */
    public String getMekanKategoriAdi() {
        return mekanKategoriAdi;
    }

    public void setMekanKategoriAdi(String mekanKategoriAdi) {
        this.mekanKategoriAdi = mekanKategoriAdi;
    }


}
