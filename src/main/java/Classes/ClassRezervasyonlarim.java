/*
 * Mutable holder for one rezervasyon row: three ints and three strings, each public and mirrored
 * by a getter and setter that neither check nor convert the value.
 */
package Classes;

public class ClassRezervasyonlarim {
    /**
     * rezervasyonMekanId is stored separately from rezervasyonUyeMekanAdi, so the name is not
     * derived from the id. rezervasyonAcikKapali is an unchecked int whose values are interpreted
     * by callers, and all three ints read as 0 until set.
     */
    public int rezervasyonId,rezervasyonMekanId,rezervasyonAcikKapali;
    /**
     * rezervasyonTarih and rezervasyonSaat are kept as two plain strings rather than a date-time
     * type. Comparing or sorting rezervasyon entries by time therefore needs the caller to parse
     * them first.
     */
    public String rezervasyonUyeMekanAdi,rezervasyonTarih,rezervasyonSaat;

    public int getRezervasyonId() {
        return rezervasyonId;
    }

    public void setRezervasyonId(int rezervasyonId) {
        this.rezervasyonId = rezervasyonId;
    }

    public int getRezervasyonMekanId() {
        return rezervasyonMekanId;
    }

    public void setRezervasyonMekanId(int rezervasyonMekanId) {
        this.rezervasyonMekanId = rezervasyonMekanId;
    }

    public String getRezervasyonUyeMekanAdi() {
        return rezervasyonUyeMekanAdi;
    }

    public void setRezervasyonUyeMekanAdi(String rezervasyonUyeMekanAdi) {
        this.rezervasyonUyeMekanAdi = rezervasyonUyeMekanAdi;
    }

    public String getRezervasyonTarih() {
        return rezervasyonTarih;
    }

    public void setRezervasyonTarih(String rezervasyonTarih) {
        this.rezervasyonTarih = rezervasyonTarih;
    }

    public String getRezervasyonSaat() {
        return rezervasyonSaat;
    }

    public void setRezervasyonSaat(String rezervasyonSaat) {
        this.rezervasyonSaat = rezervasyonSaat;
    }

    public int getRezervasyonAcikKapali() {
        return rezervasyonAcikKapali;
    }

    public void setRezervasyonAcikKapali(int rezervasyonAcikKapali) {
        this.rezervasyonAcikKapali = rezervasyonAcikKapali;
    }
}
