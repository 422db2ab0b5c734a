/*
 * Supplies ArcGIS image tiles by filling a decoded URL template and fetching it over one shared
 * OkHttp client, blocking the calling tile thread until the asynchronous call ends. The
 * constructor decodes the schema's data source and pulls a bracketed server list out of it into
 * mServers, leaving a {q} placeholder; getUrl later fills {q} round-robin along with the column,
 * row, level and tk placeholders. For layers whose name holds the first marker string, and while
 * the cache preference is on, tiles at level 13 or lower are first read from a level/column/row
 * PNG under the cache root, and downloaded tiles are written back there on a background pool. A
 * failed download gives null.
 */
package com.zentatix.arcgisEx;

import android.graphics.Bitmap;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zentatix.pandaForestFire.common.Const;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.layers.ImageTiledLayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 自定义瓦片LAyer
 */
public class OnlineTiledLayer100 extends ImageTiledLayer {
    /**
     * Created lazily on the first getTile call under a class lock and then shared by all
     * instances: 10-second connect and read timeouts, up to 5 idle connections kept for 5 minutes,
     * and its own 20-thread dispatcher executor.
     */
    private static OkHttpClient client;
    /**
     * A fully transparent 256x256 PNG, returned in place of a cached file whose bytes came back
     * null.
     */
    private byte[] mNoDataImage;
    /**
     * Cache root; a tile lives at root + layer name + /level/column/row.png, so the constant needs
     * a trailing separator to act as a folder.
     */
    String mapDataPath = Const.MAPCACHEPATH;
    /**
     * Preference key read through SPUtils; a missing value counts as true, so caching stays on
     * unless false is stored.
     */
    public static String MapCahceSwitch="MapCahceSwitch";
    /**
     * 使用多个时，根据请求次序顺序使用
     */
    private int mServerIndex = 0;
    /**
     * Comma-separated values from the last bracketed group in the data source, or null when there
     * is none; getUrl cycles through them.
     */
    private String[] mServers;
    /**
     * Decoded URL template; getServerParams rewrites it, so the decode must happen first.
     */
    private String mUrl;
    /**
     * Field initialisers run before the constructor body, so the key is chosen once per instance
     * and reused for every {tk} substitution.
     */
    private final String tk = getTk();

    /**
     * Returns one fixed key when the top activity's simple class name is MainActivity, otherwise a
     * random pick from the list, which here has one entry; a top activity must exist when the
     * layer is built.
     */
    private String getTk() {
        List<String> strings = new ArrayList<>();
        strings.add("YOUR_TIANDITU_TK");

        if ("MainActivity".equals(ActivityUtils.getTopActivity().getClass().getSimpleName())) {
            return "YOUR_TIANDITU_TK";
        } else {
            return strings.get(new Random().nextInt(strings.size()));
        }
    }

    /**
     * Gives the layer name that decides cache use and names the cache folder.
     */
    private TiledLayerSchema mSchema;

    /**
     * URL decoding runs before getServerParams so that encoded brackets and braces become literal
     * characters that the pattern and the later replace calls can match.
     */
    public OnlineTiledLayer100(TiledLayerSchema schema) {
        super(schema.getTiledInfo(), schema.getFullExtent100());
        if (schema.equals(null)) return;
        mSchema = schema;
        mUrl = mSchema.getDataSource();
        mUrl = URLDecoder.decode(mUrl);
        // getServerParams also rewrites mUrl in place; only its return value goes to mServers.
        mServers = getServerParams(mUrl);
        init();
    }

    private void init() {
        mNoDataImage = getNoDataImage();

    }

    /**
     * 获取无数据图
     *
     * @return 无数据图
     */
    private byte[] getNoDataImage() {
        // A new ARGB_8888 bitmap starts with every pixel zero, so the PNG is fully transparent;
        // the quality value 100 has no effect on lossless PNG.
        Bitmap image = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        //Bitmap压缩为PNG
        image.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * 根据路径读取文件
     *
     * @param file {@link File}
     * @return 文件内容
     */

    private static byte[] readBytesFromFile(File file) {
        // The buffer of file.length() bytes is allocated before the stream opens, so when opening
        // or reading throws IOException the method still returns that array, zero past whatever
        // was read, rather than null.
        byte[] bytes = null;
        FileInputStream fis = null;
        try {
            bytes = new byte[(int) file.length()];
            fis = new FileInputStream(file);
            fis.read(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * One 10-thread pool is shared by every instance, so cache writes run off the tile thread.
     */
    static ExecutorService fileExecutor = Executors.newFixedThreadPool(10);
    /**
     * Queues the write and returns at once, so getTile never waits on the disk; an error is only
     * logged. The caller creates the file and its folders beforehand.
     */
    private void saveToFile(byte[] imageBytes, String filePath) {
            fileExecutor.submit(() -> {
                try (FileOutputStream fos = new FileOutputStream(filePath)) {
                    fos.write(imageBytes);
                } catch (Exception e) {
                    Log.e("FileWrite", "Error writing file", e);
                }
            });
        }

    /**
     * 获取瓦片
     *
     * @param tileKey 瓦标签号
     */
    @Override
    protected byte[] getTile(TileKey tileKey) {

        // The class-level lock makes concurrent first calls from several tile threads build a
        // single client.
        synchronized (OnlineTiledLayer100.class) {
            if (client == null) {
                client = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS)
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .connectionPool(new ConnectionPool(5, 5, TimeUnit.MINUTES))
                        .dispatcher(new Dispatcher(Executors.newFixedThreadPool(20)))
                        .build();
            }
        }
        int column = tileKey.getColumn();
        int row = tileKey.getRow();
        int level = tileKey.getLevel();
        // Each getUrl call advances the {q} server index, so a tile that reaches the network path
        // below uses two servers: one for this URL and one for the recomputed one.
        String level_url = getUrl(level, column, row);
        // 本地地图缓存
        if(mSchema.getLayerName().contains("四川") && SPUtils.getInstance().getBoolean(MapCahceSwitch,true))
        {
            // 尝试读取
          if(tileKey.getLevel()<=13){
                // Only levels 0 to 13 are cached; level 12, column 3245, row 1660 maps to root +
                // layer name + /12/3245/1660.png.
                String filePath = mapDataPath + mSchema.getLayerName() + "/" + level + "/" + column + "/" + row + ".png";
                byte[] imageData = null;
                File file = new File(filePath);

                // Files of 500 bytes or less count as absent and are downloaded again, which also
                // covers the empty file created before a queued save has run.
                if (file.exists()&&file.length()>500) {
                    imageData = readBytesFromFile(file);
                    byte[] result = imageData == null ? mNoDataImage : imageData;
                    DLog.e("MapUrl","local  "+level_url);
                    return result;
                }
                else {
                    DLog.e("MapUrl","localerror  "+file.length()+level_url);
                    // The OkHttp callback runs on the dispatcher pool, so the latch holds this
                    // tile thread until the call ends; each callback path counts it down once.
                    CountDownLatch CountDownLatch = new CountDownLatch(1);
                    // A one-element array lets the anonymous callback hand back the bytes; it
                    // stays null after a failure or a non-2xx status.
                    final byte[][] result = new byte[1][];
                    Request request1 = new Request.Builder().url(level_url).build();
                    client.newCall(request1).enqueue(new Callback() {
                        public void onFailure(Call call, IOException e) {
                            DLog.e("MapUrl","error  "+level_url);
                            CountDownLatch.countDown();
                        }

                        public void onResponse(Call call, Response response) throws IOException {
                            try (ResponseBody downloadResponseBody = response.body()) {
                                if (!response.isSuccessful())
                                    throw new IOException("Unexpected code " + response);
                                result[0] = downloadResponseBody.bytes();
                                // Creates the file and its parent folders before the queued write,
                                // since FileOutputStream does not create folders.
                                com.blankj.utilcode.util.FileUtils.createOrExistsFile(filePath);
                                DLog.e("MapUrl","save  "+level_url);
                                // Only a successful body is cached, and the same bytes reach the
                                // waiting tile thread through result[0].
                                saveToFile(result[0], filePath);

                            } catch (Exception e) {
                                // 失败时返回空瓦片
                            } finally {
                                CountDownLatch.countDown();
                            }
                        }
                    });

                    try {
                        CountDownLatch.await();
                    } catch (InterruptedException e) {
                        // An interrupt is rethrown unchecked, so getTile ends with an exception
                        // instead of a tile.
                        throw new RuntimeException(e);
                    }
                    return result[0];
                }
            }
        }
       // For layers whose name holds the second marker string, the request goes to the level one
       // below the level asked for, with column and row unchanged.
       level  = this.getName().contains("巡护区域图") ? tileKey.getLevel() - 1 : level;
        String url = getUrl(level, column, row);
        // Uses the same latch hand-off as the cache path but writes nothing to disk.
        CountDownLatch CountDownLatch = new CountDownLatch(1);
        final byte[][] result = new byte[1][];
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            public void onFailure(Call call, IOException e) {
                CountDownLatch.countDown();
            }

            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody downloadResponseBody = response.body()) {
                    if (!response.isSuccessful())
                        throw new IOException("Unexpected code " + response);
                    result[0] = downloadResponseBody.bytes();
                } catch (Exception e) {
                    // 失败时返回空瓦片
                } finally {
                    CountDownLatch.countDown();
                }
            }
        });
        try {
            CountDownLatch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return result[0];
    }

    /**
     * 获取url
     * @param level  级别
     * @param column 列号
     * @param row    行号
     * @return 瓦片地址
     */
    private String getUrl(int level, int column, int row) {

        // For templates with this host marker, {col41} gets column % 4 + 1 to choose one of four
        // hosts: column 10 gives 10 % 4 + 1 = 3.
        if (mUrl.contains("webrd0")) {
            int col41 = (column % 4) + 1;
            String url = mUrl.replace("{col41}", "" + col41)
                    .replace("{col}", "" + column).replace("{row}", "" + row)
                    .replace("{level}", "" + level);
            return url;
        } else if (mUrl.contains("rt0.map.gtimg")) {
            // This template counts rows from the opposite edge: level 3 has 2^3 = 8 rows, so row 2
            // becomes 8 - 1 - 2 = 5.
            int gtiRow = (int) ((Math.pow(2, level) - 1) - row);
            String mapurl = mUrl.replace("{level}", "" + level).replace("{column}", "" + column).replace("{row}", "" + gtiRow);
            return mapurl;
        } else {
            String temp = mUrl;
            if (mServers != null) {
                // {q} receives the listed value at the index. The index cycles 0 to n-1, so
                // three servers use entries 0, 1, 2, 0 and so on.
                synchronized (this) {
                    temp = temp.replace("{q}", mServers[mServerIndex]);
                    mServerIndex += 1;
                    if (mServerIndex > mServers.length - 1) {
                        mServerIndex = 0;
                    }
                }
            }
            // {x} takes the column, {y} the row, {z} the level and {tk} the key; replace leaves
            // the template alone when a placeholder is absent.
            String mapurl = temp.replace("{x}", "" + column).replace("{y}", "" + row).replace("{z}", "" + level).replace("{tk}", tk);
            DLog.i("mapurl", mapurl);

            return mapurl;

        }

    }

    /**
     * 获取服务参数
     *
     * @param url 服务地址
     * @return {@link String[]}
     */
    private String[] getServerParams(String url) {
        // Matches each [..] group without nested brackets. Only the last group's values are kept,
        // and only that group becomes {q}: t[0,1,2]/{z} yields 0, 1 and 2 and the template
        // t{q}/{z}. With no group, params stays null and only a literal [] would be replaced.
        String pattern = "\\[([^\\[\\]]+)\\]";
        Pattern regex = Pattern.compile(pattern);
        Matcher matcher = regex.matcher(url);
        String temp = "";
        String[] params = null;
        while (matcher.find()) {
            temp = matcher.group(1);
            params = temp.split(",");
        }

        mUrl =mUrl.replace("[" + temp + "]", "{q}");
        return params;
    }

}
