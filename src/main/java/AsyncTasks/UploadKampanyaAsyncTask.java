/*
 * Shrinks a chosen campaign image, rewrites it in place as JPEG and sends it by FTP behind a
 * non-cancelable progress dialog. After a successful upload the image name and campaign text go to
 * a create task or an update task. kampanyaId decides which one runs. The constructor without an
 * id sets it to 0, which later selects KampanyaOlusturAsyncTask, while a nonzero id selects
 * KampanyaGuncelleAsyncTask.
 */
package AsyncTasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class UploadKampanyaAsyncTask extends AsyncTask<Void, Object, Void> {

    private Context mContext;
    String seciliResim;
    String seciliResimAdi;
    /**
     * 0 means a new campaign; any other value is treated as the id of a campaign to update.
     */
    int kampanyaId;
    String kampanyaIcerik;

    ProgressDialog pDialog;
    boolean yuklendi;

    /**
     * Passing 0 as kampanyaId here has the same effect as using the shorter constructor.
     */
    public UploadKampanyaAsyncTask(Context context, String seciliResim, String seciliResimAdi, int kampanyaId, String kampanyaIcerik) {
        mContext = context;
        this.seciliResim = seciliResim;
        this.seciliResimAdi = seciliResimAdi;
        this.kampanyaId = kampanyaId;
        this.kampanyaIcerik = kampanyaIcerik;
    }

    public UploadKampanyaAsyncTask(Context context, String seciliResim, String seciliResimAdi, String kampanyaIcerik) {
        mContext = context;
        this.seciliResim = seciliResim;
        this.seciliResimAdi = seciliResimAdi;
        this.kampanyaIcerik = kampanyaIcerik;
        kampanyaId = 0;
    }

    @Override
    protected void onPreExecute() {
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Fotoğraf yükleniyor...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected Void doInBackground(Void... urls) {
        try {
            FTPClient con = new FTPClient();

            // The FTP server is a setting, so a run can point it at another machine.
            con.connect(System.getProperty("ftp.sunucu", "203.0.113.10"), Integer.getInteger("ftp.port", FTP.DEFAULT_PORT));

            // A refused login skips the whole upload and leaves yuklendi false, so the user sees
            // the failure toast.
            if (con.login("FTP_USERNAME", "FTP_PASSWORD")) {
                con.enterLocalPassiveMode();
                con.setFileType(FTP.BINARY_FILE_TYPE);
                con.cwd("/Rezervasyon/Gorseller");
                File file = new File(seciliResim);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                // A full-resolution decode; a null bitmap from an unreadable path makes getWidth
                // throw, which the catch below turns into a failed upload.
                Bitmap bitmap = BitmapFactory.decodeFile(seciliResim, options);

                // Scale so the shorter side becomes 500 px when both sides exceed 500
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int yeniHeight;
                int yeniWidth;
                // Worked case: a 1500x3000 portrait gives a factor of 1500/500 = 3 and a 500x1000
                // result. An image with either side at 500 or less keeps its size, for example
                // 480x2000.
                if (height > 500 && width > 500) {
                    if (width > height) {
                        double katsayi = (double) height / 500;
                        yeniHeight = 500;
                        yeniWidth = (int) (width / katsayi);
                    } else {
                        double katsayi = (double) width / 500;
                        yeniWidth = 500;
                        yeniHeight = (int) (height / katsayi);
                    }
                } else {
                    yeniHeight = height;
                    yeniWidth = width;
                }
                bitmap = Bitmap.createScaledBitmap(bitmap, yeniWidth, yeniHeight, true);

                // Writes over the file the user picked, so the original on the device is replaced
                // by the scaled copy; quality 100 keeps JPEG loss at its lowest.
                OutputStream fOut = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();
                String dosyaAdi = file.getName();
                FileInputStream in = new FileInputStream(file);
                // The stored name comes from the file path, not from seciliResimAdi, which only
                // the follow-up task receives.
                boolean result = con.storeFile(dosyaAdi, in);
                in.close();
                if (result) Log.v("upload result", "succeeded");
                yuklendi = result;
                con.logout();
                con.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        pDialog.dismiss();
        // Only an uploaded image is registered with the service
        if (!yuklendi) {
            Toast.makeText(mContext, "Fotoğraf yüklenemedi. Tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both follow-up tasks get seciliResimAdi and kampanyaIcerik; only the update task also
        // gets kampanyaId.
        if (kampanyaId == 0) {
            KampanyaOlusturAsyncTask kampanyaOlusturAsyncTask = new KampanyaOlusturAsyncTask(mContext, seciliResimAdi, kampanyaIcerik);
            kampanyaOlusturAsyncTask.execute();
        } else {
            KampanyaGuncelleAsyncTask kampanyaGuncelleAsyncTask = new KampanyaGuncelleAsyncTask(mContext, seciliResimAdi, kampanyaId, kampanyaIcerik);
            kampanyaGuncelleAsyncTask.execute();
        }

    }

}
