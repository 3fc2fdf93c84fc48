/*
 * Holds one venue category: a numeric id, a display name, an icon value and a colour code string,
 * exposed both as public fields and through getters and setters. The tests expect the colour code
 * in a form such as #8D5524.
 */
package Classes;

public class ClassKategoriler {
    public int kategoriId;
    public String kategoriAdi,kategoriIkon,kategoriRenkKodu;

    public int getKategoriId() {
        return kategoriId;
    }

    public void setKategoriId(int kategoriId) {
        this.kategoriId = kategoriId;
    }

    public String getKategoriAdi() {
        return kategoriAdi;
    }

    public void setKategoriAdi(String kategoriAdi) {
        this.kategoriAdi = kategoriAdi;
    }

    public String getKategoriIkon() {
        return kategoriIkon;
    }

    public void setKategoriIkon(String kategoriIkon) {
        this.kategoriIkon = kategoriIkon;
    }

    public String getKategoriRenkKodu() {
        return kategoriRenkKodu;
    }

    public void setKategoriRenkKodu(String kategoriRenkKodu) {
        this.kategoriRenkKodu = kategoriRenkKodu;
    }
}
