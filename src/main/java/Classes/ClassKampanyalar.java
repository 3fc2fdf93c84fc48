/*
 * Mutable holder that carries both a kampanyaId and a mekanId together with four strings. Each
 * value is a public field with a pass-through getter and setter, and no value is derived from
 * another.
 */
package Classes;

public class ClassKampanyalar {
    /**
     * Both ids default to 0, so an id that was never set cannot be told apart from one set to 0.
     */
    public int kampanyaId,mekanId;
    /**
     * mekanAdi and mekanKategoriIkonu are stored per instance rather than looked up from mekanId.
     * They keep their values when mekanId changes unless they are set again.
     */
    public String mekanAdi,kampanyaIcerik,kampanyaGorseli,mekanKategoriIkonu;

    public int getKampanyaId() {
        return kampanyaId;
    }

    public void setKampanyaId(int kampanyaId) {
        this.kampanyaId = kampanyaId;
    }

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

    public String getKampanyaIcerik() {
        return kampanyaIcerik;
    }

    public void setKampanyaIcerik(String kampanyaIcerik) {
        this.kampanyaIcerik = kampanyaIcerik;
    }

    public String getKampanyaGorseli() {
        return kampanyaGorseli;
    }

    public void setKampanyaGorseli(String kampanyaGorseli) {
        this.kampanyaGorseli = kampanyaGorseli;
    }

    public String getMekanKategoriIkonu() {
        return mekanKategoriIkonu;
    }

    public void setMekanKategoriIkonu(String mekanKategoriIkonu) {
        this.mekanKategoriIkonu = mekanKategoriIkonu;
    }
}
