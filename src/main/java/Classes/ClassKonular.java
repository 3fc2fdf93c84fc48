/*
 * Holds one subject as a numeric id and a name, exposed both as public fields and through getters
 * and setters.
 */
package Classes;

public class ClassKonular {
    public int konuId;
    public String konuAdi;

    public int getKonuId() {
        return konuId;
    }

    public void setKonuId(int konuId) {
        this.konuId = konuId;
    }

    public String getKonuAdi() {
        return konuAdi;
    }

    public void setKonuAdi(String konuAdi) {
        this.konuAdi = konuAdi;
    }
}
