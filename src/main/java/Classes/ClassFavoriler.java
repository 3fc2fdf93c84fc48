/*
 * Mutable holder for a mekanId with its mekanAdi, mekanProfilGorseli and mekanKategoriIkonu
 * strings. Each field is public and also reachable through a getter and setter that store or
 * return it unchanged, so nothing is checked and no state is shared between instances.
 */
package Classes;

public class ClassFavoriler {
    /**
     * Reads as 0 until set, and the three strings read as null until set.
     */
    public int mekanId;
    public String mekanAdi;
    public String mekanProfilGorseli;
    public String mekanKategoriIkonu;

    public int getMekanId() {
        return mekanId;
    }

    public void setMekanId(int mekanId) {
        this.mekanId = mekanId;
    }

    public String getMekanAdi() {
        return mekanAdi;
    }

    public void setMekanAdi(String mekanAdi) {
        this.mekanAdi = mekanAdi;
    }

    public String getMekanProfilGorseli() {
        return mekanProfilGorseli;
    }

    public void setMekanProfilGorseli(String mekanProfilGorseli) {
        this.mekanProfilGorseli = mekanProfilGorseli;
    }

    public String getMekanKategoriIkonu() {
        return mekanKategoriIkonu;
    }

    public void setMekanKategoriIkonu(String mekanKategoriIkonu) {
        this.mekanKategoriIkonu = mekanKategoriIkonu;
    }
}
