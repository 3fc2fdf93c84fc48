// Stand-in for the app's SOAP web service (.../Rezervasyon/Service1.asmx) and its FTP server, for tests and the start command.
// Data lives in memory, seeded from stubs/servis/veri.txt; images are served from (and uploaded to) target/servis/Rezervasyon/Gorseller.
package servis;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Servis {
    /** One row of a table, or the parameters of a call: field name -> text. */
    @SuppressWarnings("serial")
    static class Satir extends LinkedHashMap<String, String> {
        String s(String alan) { return getOrDefault(alan, ""); }
        int n(String alan) { return sayi(s(alan)); }
    }

    static final String B1 = "Basarili", B0 = "Basarisiz";
    static final Map<String, String[]> alanlar = new LinkedHashMap<>();
    static final Map<String, List<Satir>> veri = new LinkedHashMap<>();
    /** The seed files, and the folder the FTP user stores into and the images are served from (run from the project's folder). */
    static final File kok = new File("stubs/servis"), gorseller = new File("target/servis/Rezervasyon/Gorseller");
    static boolean basladi;
    static String host;

    public static synchronized void baslat() {
        if (basladi) return;
        try {
            gorseller.mkdirs();
            for (File f : Objects.requireNonNull(new File(kok, "Gorseller").listFiles()))
                Files.copy(f.toPath(), new File(gorseller, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            sifirla();

            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", Servis::karsila);
            http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "servis-http"); t.setDaemon(true); return t; }));
            http.start();

            FtpServerFactory ftp = new FtpServerFactory();
            ListenerFactory dinleyici = new ListenerFactory();
            dinleyici.setServerAddress("127.0.0.1");
            try (ServerSocket s = new ServerSocket(0)) { dinleyici.setPort(s.getLocalPort()); }
            DataConnectionConfigurationFactory veriBaglantisi = new DataConnectionConfigurationFactory();
            veriBaglantisi.setPassiveAddress("127.0.0.1");
            veriBaglantisi.setPassiveExternalAddress("127.0.0.1");
            dinleyici.setDataConnectionConfiguration(veriBaglantisi.createDataConnectionConfiguration());
            ftp.addListener("default", dinleyici.createListener());
            UserManager kullanicilar = new PropertiesUserManagerFactory().createUserManager();
            BaseUser kullanici = new BaseUser();
            kullanici.setName("FTP_USERNAME");
            kullanici.setPassword("FTP_PASSWORD");
            kullanici.setHomeDirectory(gorseller.getParentFile().getParentFile().getAbsolutePath());
            kullanici.setAuthorities(List.of(new WritePermission()));
            kullanicilar.save(kullanici);
            ftp.setUserManager(kullanicilar);
            ftp.createServer().start();

            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
            System.setProperty("ftp.sunucu", "127.0.0.1");
            System.setProperty("ftp.port", String.valueOf(ftp.getListener("default").getPort()));
            basladi = true;
        } catch (Exception e) {
            throw new IllegalStateException("Servis başlatılamadı", e);
        }
    }

    /** (Re)loads every table from the seed file. */
    public static synchronized void sifirla() {
        try {
            alanlar.clear();
            veri.clear();
            String tablo = null;
            for (String satir : Files.readAllLines(new File(kok, "veri.txt").toPath(), StandardCharsets.UTF_8)) {
                if (satir.isBlank() || satir.startsWith("#")) continue;
                if (satir.startsWith("[")) {
                    tablo = satir.substring(1, satir.indexOf(']'));
                    alanlar.put(tablo, satir.substring(satir.indexOf(']') + 1).trim().split("\\|"));
                    t(tablo);
                    continue;
                }
                String[] a = alanlar.get(tablo), d = satir.split("\\|", -1);
                Satir s = new Satir();
                for (int i = 0; i < a.length; i++) s.put(a[i], i < d.length ? d[i] : "");
                t(tablo).add(s);
            }
        } catch (Exception e) {
            throw new IllegalStateException("veri.txt okunamadı", e);
        }
    }

    // ---- HTTP ----

    static void karsila(HttpExchange ex) throws IOException {
        try {
            String yol = ex.getRequestURI().getPath(), yontem = ex.getRequestMethod();
            if (yontem.equals("POST") && yol.equals("/Rezervasyon/Service1.asmx")) {
                soap(ex);
            } else if (yontem.equals("GET") && yol.startsWith("/Rezervasyon/Gorseller/")) {
                String ad = yol.substring(yol.lastIndexOf('/') + 1), k = ad.toLowerCase();
                dosya(ex, new File(gorseller, ad), k.endsWith(".png") ? "image/png" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream");
            } else if (yontem.equals("GET") && yol.equals("/Rezervasyon/Hakkinda.html")) {
                dosya(ex, new File(kok, "Hakkinda.html"), "text/html; charset=utf-8");
            } else {
                gonder(ex, 404, "text/plain; charset=utf-8", "Bulunamadı".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    static void dosya(HttpExchange ex, File f, String tip) throws IOException {
        if (f.isFile()) gonder(ex, 200, tip, Files.readAllBytes(f.toPath()));
        else gonder(ex, 404, "text/plain; charset=utf-8", "Bulunamadı".getBytes(StandardCharsets.UTF_8));
    }

    static void gonder(HttpExchange ex, int kod, String tip, byte[] govde) throws IOException {
        ex.getResponseHeaders().set("Content-Type", tip);
        ex.sendResponseHeaders(kod, govde.length == 0 ? -1 : govde.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(govde); }
    }

    static void soap(HttpExchange ex) throws IOException {
        String zarf = "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\"><soap:Body>", son = "</soap:Body></soap:Envelope>";
        String tip = "application/soap+xml; charset=utf-8", yontem = null, cevap = null, hata = "Sender";
        Satir p = new Satir();
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element govde = cocuk(f.newDocumentBuilder().parse(ex.getRequestBody()).getDocumentElement(), "Body");
            Element cagri = govde == null ? null : cocuk(govde, null);
            yontem = cagri == null ? null : cagri.getLocalName();
            for (Node c = cagri == null ? null : cagri.getFirstChild(); c != null; c = c.getNextSibling())
                if (c instanceof Element) p.put(c.getLocalName(), c.getTextContent().replace("\\'", "'"));
        } catch (Exception e) {
            yontem = null;
        }
        // Like the real service, a call goes by its action: one whose action names another method than its body is refused
        String tur = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (tur.contains("action=") && !tur.replaceFirst(".*action=\"?([^\";]*)\"?.*", "$1").endsWith("/" + yontem)) yontem = null;
        if (yontem != null) {
            synchronized (Servis.class) {
                String h = ex.getRequestHeaders().getFirst("Host");
                host = h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
                try {
                    cevap = cagir(yontem, p);
                } catch (RuntimeException e) {
                    System.err.println("servis: " + yontem + ": " + e);
                    hata = "Receiver";
                }
            }
        }
        if (cevap == null) {
            String neden = yontem == null ? "Geçersiz SOAP isteği" : hata.equals("Sender") ? "Bilinmeyen yöntem: " + yontem : "Sunucu hatası: " + yontem;
            gonder(ex, 500, tip, (zarf + "<soap:Fault><soap:Code><soap:Value>soap:" + hata + "</soap:Value></soap:Code><soap:Reason><soap:Text xml:lang=\"tr\">"
                    + xml(neden) + "</soap:Text></soap:Reason></soap:Fault>" + son).getBytes(StandardCharsets.UTF_8));
        } else {
            gonder(ex, 200, tip, (zarf + "<" + yontem + "Response xmlns=\"http://tempuri.org/\"><" + yontem + "Result>" + xml(cevap)
                    + "</" + yontem + "Result></" + yontem + "Response>" + son).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Element cocuk(Element e, String ad) {
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element && (ad == null || ad.equals(c.getLocalName()))) return (Element) c;
        return null;
    }

    // ---- The service's methods: each answer is computed from the tables; null = unknown method ----

    static String cagir(String yontem, Satir p) {
        String uye = p.s("uyeId");
        Satir mekan = bul("mekan", "uyeId", uye);   // the business member's own venue
        switch (yontem) {
            case "Kategoriler":
                return liste(t("kategori").stream().map(k -> j("kategoriId", k.n("kategoriId"), "kategoriAdi", k.s("kategoriAdi"),
                        "kategoriIkon", url(k.s("kategoriIkon")), "kategoriRenkKodu", k.s("kategoriRenkKodu"))));
            case "Konular":
                return liste(t("konu").stream().map(k -> j("konuId", k.n("konuId"), "konuAdi", k.s("konuAdi"))));
            case "Kayit": {
                String ad = p.s("uyeKullaniciAdi");
                if (ad.isBlank() || uyeAdi(ad) != null) return "";
                Satir u = ekle("uye", "uyeKullaniciAdi", ad, "uyeSifre", p.s("uyeSifre"), "uyeEposta", p.s("uyeEposta"),
                        "uyeTipi", p.n("uyeTipi") == 1 ? "1" : "0", "uyeKayitTarihi", LocalDate.now().toString(), "uyeOnay", "0");
                token(u, p);
                if (u.n("uyeTipi") == 1)
                    ekle("mekan", "uyeId", u.s("uyeId"), "kategoriId", "0", "mekanCalismaSaatleri", "09:00-22:00", "mekanKapasite", "0",
                            "mekanAcikKapali", "1", "mekanBosYerGorunsunMu", "1");
                return "[" + uyeJson(u) + "]";
            }
            case "Giris": {
                Satir u = uyeAdi(p.s("uyeKullaniciAdi"));
                if (u == null || !u.s("uyeSifre").equals(p.s("uyeSifre"))) return "";
                token(u, p);
                return "[" + uyeJson(u) + "]";
            }
            case "ProfilGuncelleme": {
                Satir u = bul("uye", "uyeId", uye), diger = uyeAdi(p.s("uyeKullaniciAdi"));
                if (u == null || p.s("uyeKullaniciAdi").isBlank() || diger != null && diger != u) return B0;
                for (String a : new String[] {"uyeKullaniciAdi", "uyeSifre", "uyeEposta"}) u.put(a, p.s(a));
                return B1;
            }
            case "TokenKaydet": {
                Satir u = bul("uye", "uyeId", uye);
                if (u == null) return B0;
                token(u, p);
                return B1;
            }
            case "Mekanlar": {
                int k = p.n("kategoriId");
                return liste(t("mekan").stream().filter(m -> m.n("kategoriId") != 0 && (k == 0 || m.n("kategoriId") == k)).map(Servis::mekanKisa));
            }
            case "MekanDetayi": {
                Satir m = bul("mekan", "mekanId", p.s("mekanId"));
                if (m == null) return "";
                String id = m.s("mekanId");
                Satir f = bul("favori", "uyeId", uye, "mekanId", id), r = bul("rezervasyon", "uyeId", uye, "mekanId", id, "rezervasyonAcikKapali", "1");
                return "[" + j("mekanId", m.n("mekanId"), "mekanAdi", m.s("mekanAdi"), "favoriId", f == null ? 0 : f.n("favoriId"),
                        "mekanAcikKapali", m.n("mekanAcikKapali"), "mekanAdres", m.s("mekanAdres"), "mekanCalismaSaatleri", m.s("mekanCalismaSaatleri"),
                        "mekanBosYer", bosYer(m), "mekanFavoriUrun", m.s("mekanFavoriUrun"), "mekanHakkinda", m.s("mekanHakkinda"),
                        "mekanIletisimNo", m.s("mekanIletisimNo"), "mekanKategoriIkon", ikon(m), "mekanMenu", url(m.s("mekanMenu")),
                        "rezervasyonId", r == null ? 0 : r.n("rezervasyonId"), "mekanBosYerGorunsunMu", m.n("mekanBosYerGorunsunMu"),
                        "mekanGorselleri", gorseller(id), "mekanYorumlari", yorumlar(id)) + "]";
            }
            case "FavoriIslemi": {
                if (p.n("favoriId") == 0) {
                    if (bul("uye", "uyeId", uye) == null || bul("mekan", "mekanId", p.s("mekanId")) == null) return B0;
                    Satir f = bul("favori", "uyeId", uye, "mekanId", p.s("mekanId"));
                    return (f != null ? f : ekle("favori", "uyeId", uye, "mekanId", p.s("mekanId"))).s("favoriId");
                }
                Satir f = bul("favori", "favoriId", p.s("favoriId"), "uyeId", uye);
                return f != null && t("favori").remove(f) ? "0" : B0;
            }
            case "FavoriMekanlarim":
                return liste(sec("favori", "uyeId", uye).stream().map(f -> bul("mekan", "mekanId", f.s("mekanId"))).filter(Objects::nonNull).map(Servis::mekanKisa));
            case "YorumEkle": {
                if (bul("uye", "uyeId", uye) == null || bul("mekan", "mekanId", p.s("mekanId")) == null) return B0;
                return ekle("yorum", "mekanId", p.s("mekanId"), "uyeId", uye, "yorumIcerik", p.s("icerik"), "yorumTarihi", LocalDate.now().toString()).s("yorumTarihi");
            }
            case "RezervasyonIslemi": {
                int islem = p.n("hangiIslem");
                if (islem == 0) {
                    Satir m = bul("mekan", "mekanId", p.s("mekanId"));
                    if (m == null || bul("uye", "uyeId", uye) == null) return B0;
                    if (bosYer(m) <= 0) return "Boş yer kalmadı";
                    return ekle("rezervasyon", "uyeId", uye, "mekanId", m.s("mekanId"), "rezervasyonTarih", LocalDate.now().toString(),
                            "rezervasyonSaat", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")), "rezervasyonAcikKapali", "1").s("rezervasyonId");
                }
                Satir r = bul("rezervasyon", "rezervasyonId", p.s("rezervasyonId"));
                if (r == null || islem != 1 && islem != 2) return B0;
                r.put("rezervasyonAcikKapali", "0");   // 1 = cancelled, 2 = confirmed: either way it no longer holds a place
                return B1;
            }
            case "Rezervasyonlarim": {
                boolean isletme = p.n("uyeTipi") == 1;
                Stream<Satir> r = !isletme ? sec("rezervasyon", "uyeId", uye).stream()
                        : mekan == null ? Stream.empty() : sec("rezervasyon", "mekanId", mekan.s("mekanId")).stream();
                return liste(r.map(x -> rezervasyon(x, isletme)));
            }
            case "RezervasyonDetayi": {
                Satir r = bul("rezervasyon", "rezervasyonId", p.s("rezervasyonId"));
                return r == null ? "" : "[" + rezervasyon(r, p.n("uyeTipi") == 1) + "]";
            }
            case "Kampanyalar":
                return liste(t("kampanya").stream().map(Servis::kampanya));
            case "IsletmeKampanyalari":
                return mekan == null ? "" : liste(sec("kampanya", "mekanId", mekan.s("mekanId")).stream().map(Servis::kampanya));
            case "KampanyaOlustur":
                if (mekan == null) return B0;
                ekle("kampanya", "mekanId", mekan.s("mekanId"), "kampanyaIcerik", p.s("kampanyaIcerik"), "kampanyaGorseli", p.s("kampanyaGorseliAdi"));
                return B1;
            case "KampanyaGuncelle": {
                Satir k = bul("kampanya", "kampanyaId", p.s("kampanyaId"));
                if (k == null) return B0;
                k.put("kampanyaIcerik", p.s("kampanyaIcerik"));
                if (!p.s("kampanyaGorseliAdi").isBlank()) k.put("kampanyaGorseli", p.s("kampanyaGorseliAdi"));
                return B1;
            }
            case "KampanyaSil":
                return t("kampanya").remove(bul("kampanya", "kampanyaId", p.s("kampanyaId"))) ? B1 : B0;
            case "GeriBildirim":
                ekle("geribildirim", "uyeId", uye, "tip", p.s("tip"), "icerik", p.s("icerik"), "tarih", LocalDate.now().toString());
                return B1;
            case "Hakkinda":
                return "http://" + host + "/Rezervasyon/Hakkinda.html";
            case "IsletmeYonetimi": {
                if (mekan == null) return "";
                String id = mekan.s("mekanId");
                Satir k = bul("kategori", "kategoriId", mekan.s("kategoriId"));
                List<String> favoriler = new ArrayList<>();
                for (Satir f : sec("favori", "mekanId", id)) favoriler.add(j("uyeKullaniciAdi", uyeninAdi(f.s("uyeId"))));
                return "[" + j("mekanAdi", mekan.s("mekanAdi"), "mekanAdres", mekan.s("mekanAdres"), "mekanCalismaSaatleri", mekan.s("mekanCalismaSaatleri"),
                        "mekanBosYer", bosYer(mekan), "mekanFavoriUrun", mekan.s("mekanFavoriUrun"), "mekanHakkinda", mekan.s("mekanHakkinda"),
                        "mekanIletisimNo", mekan.s("mekanIletisimNo"), "mekanKategoriAdi", k == null ? "" : k.s("kategoriAdi"),
                        "mekanMenu", url(mekan.s("mekanMenu")), "mekanKapasite", mekan.n("mekanKapasite"), "mekanKategoriId", mekan.n("kategoriId"),
                        "mekanGorselleri", gorseller(id), "mekanYorumlari", yorumlar(id), "mekanFavorileri", favoriler) + "]";
            }
            case "IsletmeGuncelleme":
                if (mekan == null) return B0;
                mekan.put("mekanAdi", p.s("mekanAdi"));
                mekan.put("mekanIletisimNo", p.s("iletisimNo"));
                mekan.put("mekanAdres", p.s("adres"));
                mekan.put("mekanCalismaSaatleri", p.s("calismaSaatleri"));
                mekan.put("mekanHakkinda", p.s("hakkinda"));
                mekan.put("mekanFavoriUrun", p.s("favoriUrun"));
                mekan.put("mekanKapasite", String.valueOf(p.n("kapasite")));
                mekan.put("kategoriId", String.valueOf(p.n("kategoriId")));
                if (!p.s("mekanProfilGorseli").isBlank()) mekan.put("mekanProfilGorseli", p.s("mekanProfilGorseli"));
                return B1;
            case "MekanGorselIslemi":
                if (mekan == null) return B0;
                if (p.n("gorselId") == 0) {
                    if (p.s("gorselUrl").isBlank()) return B0;
                    ekle("gorsel", "mekanId", mekan.s("mekanId"), "gorselUrl", p.s("gorselUrl"));
                    return B1;
                }
                return t("gorsel").remove(bul("gorsel", "gorselId", p.s("gorselId"), "mekanId", mekan.s("mekanId"))) ? B1 : B0;
            case "MenuGorselIslemi":
                if (mekan == null || p.s("gorselUrl").isBlank()) return B0;
                mekan.put("mekanMenu", p.s("gorselUrl"));
                return B1;
            default:
                return null;
        }
    }

    // ---- Rows as JSON ----

    static String uyeJson(Satir u) {
        return j("uyeId", u.n("uyeId"), "uyeKullaniciAdi", u.s("uyeKullaniciAdi"), "uyeSifre", u.s("uyeSifre"), "uyeEposta", u.s("uyeEposta"),
                "uyeTipi", u.n("uyeTipi"), "uyeKayitTarihi", tarih(u.s("uyeKayitTarihi")), "uyeOnay", u.n("uyeOnay"));
    }

    static String mekanKisa(Satir m) {
        return j("mekanId", m.n("mekanId"), "mekanAdi", m.s("mekanAdi"), "mekanProfilGorseli", url(m.s("mekanProfilGorseli")), "mekanKategoriIkonu", ikon(m));
    }

    static String rezervasyon(Satir r, boolean isletme) {
        String ad = isletme ? uyeninAdi(r.s("uyeId")) : Objects.requireNonNullElse(bul("mekan", "mekanId", r.s("mekanId")), new Satir()).s("mekanAdi");
        return j("rezervasyonId", r.n("rezervasyonId"), "rezervasyonMekanId", r.n("mekanId"), "rezervasyonUyeMekanAdi", ad,
                "rezervasyonTarih", tarih(r.s("rezervasyonTarih")), "rezervasyonSaat", r.s("rezervasyonSaat"), "rezervasyonAcikKapali", r.n("rezervasyonAcikKapali"));
    }

    static String kampanya(Satir k) {
        Satir m = Objects.requireNonNullElse(bul("mekan", "mekanId", k.s("mekanId")), new Satir());
        return j("kampanyaId", k.n("kampanyaId"), "mekanId", k.n("mekanId"), "mekanAdi", m.s("mekanAdi"), "kampanyaIcerik", k.s("kampanyaIcerik"),
                "kampanyaGorseli", url(k.s("kampanyaGorseli")), "mekanKategoriIkonu", ikon(m));
    }

    static List<String> gorseller(String mekanId) {
        return sec("gorsel", "mekanId", mekanId).stream().map(g -> j("gorselId", g.n("gorselId"), "gorselUrl", url(g.s("gorselUrl")))).toList();
    }

    static List<String> yorumlar(String mekanId) {
        return sec("yorum", "mekanId", mekanId).stream().map(y -> j("yorumId", y.n("yorumId"), "yorumUyeKullaniciAdi", uyeninAdi(y.s("uyeId")),
                "yorumIcerik", y.s("yorumIcerik"), "yorumTarihi", tarih(y.s("yorumTarihi")))).toList();
    }

    /** Free places: capacity minus the open reservations at the venue. */
    static int bosYer(Satir m) {
        return Math.max(0, m.n("mekanKapasite") - sec("rezervasyon", "mekanId", m.s("mekanId"), "rezervasyonAcikKapali", "1").size());
    }

    static String ikon(Satir m) {
        Satir k = bul("kategori", "kategoriId", m.s("kategoriId"));
        return k == null ? "" : url(k.s("kategoriIkon"));
    }

    static Satir uyeAdi(String ad) {
        return t("uye").stream().filter(u -> u.s("uyeKullaniciAdi").equalsIgnoreCase(ad)).findFirst().orElse(null);
    }

    static String uyeninAdi(String uyeId) {
        Satir u = bul("uye", "uyeId", uyeId);
        return u == null ? "" : u.s("uyeKullaniciAdi");
    }

    static void token(Satir u, Satir p) {
        for (String a : new String[] {"tokenId", "cihazId", "isletimSistemi"}) u.put(a, p.s(a));
    }

    // ---- Tables ----

    static List<Satir> t(String tablo) {
        return veri.computeIfAbsent(tablo, k -> new ArrayList<>());
    }

    /** Rows whose fields equal the given values: sec(table, field, value, field, value, ...). */
    static List<Satir> sec(String tablo, String... kosul) {
        List<Satir> sonuc = new ArrayList<>();
        satirlar:
        for (Satir s : t(tablo)) {
            for (int i = 0; i < kosul.length; i += 2) if (!s.s(kosul[i]).equals(kosul[i + 1])) continue satirlar;
            sonuc.add(s);
        }
        return sonuc;
    }

    static Satir bul(String tablo, String... kosul) {
        List<Satir> s = sec(tablo, kosul);
        return s.isEmpty() ? null : s.get(0);
    }

    /** Adds a row with the next id (the table's first field); fields not given are "". */
    static Satir ekle(String tablo, String... alanDeger) {
        String[] a = alanlar.get(tablo);
        Satir s = new Satir();
        for (String alan : a) s.put(alan, "");
        s.put(a[0], String.valueOf(t(tablo).stream().mapToInt(x -> x.n(a[0])).max().orElse(0) + 1));
        for (int i = 0; i < alanDeger.length; i += 2) s.put(alanDeger[i], alanDeger[i + 1]);
        t(tablo).add(s);
        return s;
    }

    // ---- Formats ----

    static int sayi(String s) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return 0; }
    }

    /** yyyy-MM-dd -> d.M.yyyy 00:00:00, as the real service wrote dates. */
    static String tarih(String iso) {
        if (iso.isEmpty()) return "";
        LocalDate d = LocalDate.parse(iso);
        return d.getDayOfMonth() + "." + d.getMonthValue() + "." + d.getYear() + " 00:00:00";
    }

    /** File name -> full image URL on the host the request was sent to; full URLs and "" stay as they are. */
    static String url(String ad) {
        return ad.isEmpty() || ad.startsWith("http://") || ad.startsWith("https://") ? ad : "http://" + host + "/Rezervasyon/Gorseller/" + ad.replace(" ", "%20");
    }

    static String liste(Stream<String> satirlar) {
        List<String> l = satirlar.toList();
        return l.isEmpty() ? "" : "[" + String.join(",", l) + "]";
    }

    /** JSON object from name/value pairs: Integer -> number, List (of JSON texts) -> array, anything else -> string. */
    @SuppressWarnings("unchecked")
    static String j(Object... ad) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < ad.length; i += 2) {
            Object v = ad[i + 1];
            b.append(i == 0 ? "" : ",").append(q(ad[i].toString())).append(':');
            if (v instanceof Integer) b.append(v);
            else if (v instanceof List) b.append('[').append(String.join(",", (List<String>) v)).append(']');
            else b.append(q(String.valueOf(v)));
        }
        return b.append('}').toString();
    }

    static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
