/*
 * Mutable holder for mekanId, mekanAdi, mekanProfilGorseli and mekanKategoriIkonu, with public
 * fields and pass-through accessors. It has the same four fields as ClassFavoriler, but the two
 * types are unrelated, so one cannot be passed where the other is expected without copying each
 * field.
 */
package Classes;

public class ClassMekanlar {
    public String mekanAdi;
    public int mekanId;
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
