/*
 * Resolves the app's channel name and numeric channel id, keeping each in a static cache. Each
 * lookup checks its cache first, then, in test mode, a locally stored value that is returned
 * without caching. Next it asks ChannelReader and, if that yields nothing, scans the APK for an
 * entry whose name has a known prefix. The text after that entry's first separator becomes the
 * value. The name falls back to routerChannel and the id to a fixed default. Both lookups share
 * one scan result in apkChannelEntry, so the APK is read at most once in normal use.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.channel.library.ChannelReader;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.DebugModeHelper;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {

    /**
     * An empty or null value means not yet resolved, so the lookup runs again.
     */
    private static   String channelName = null;
    private static  String channelIdValue = null;
    private static final String prefixKey=StringDecoder.decode("");
    private static final String suffixKey=StringDecoder.decode("");
    private static final String separatorKey=StringDecoder.decode("");
    /**
     * Read once when the class is initialized; it is the final fallback for the channel name.
     */
    private static String routerChannel = ProviderRouter.getInstance().getMnProvider().getDefaultChannel();

    public static String getChannelName(Context context) {
        if (!TextUtils.isEmpty(channelName)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("");
            }
            return channelName;
        }

        //1.测试模式下优先使用已设置的渠道
        if (DebugModeHelper.isTestMode()) {
            // The test-mode value wins but is not cached, so it is read again on every call until
            // a real lookup fills the cache.
            String apkChannelName = LocalConfigStore.getValueA();
            if (!TextUtils.isEmpty(apkChannelName)) {
                StringDecoder.decode("");
                String logMessage = StringDecoder.decode("") + apkChannelName;
                if (Math.floorDiv(12, 10) < 0){
                    System.out.println("");
                }return apkChannelName;
            }
        }

        //2.通过 ChannelReader 读取渠道号
        channelName = ChannelReader.getChannel(context);
        StringDecoder.decode("");
        String logMessage = StringDecoder.decode("") + channelName;
        //3.读取不到时，再从apk的文件条目中查找
        if (TextUtils.isEmpty(channelName)) {
            // apkChannelEntry is null only before the first scan, because a scan with no match
            // leaves "", so no rescan happens.
            if (apkChannelEntry == null) {
                //查找apk中的文件名，存储在缓存中备用
                findApkChannelEntry(context);
            }
            // With limit 2, split[1] keeps everything after the first separator, including any
            // later separators. An entry without a separator, or "", gives one element and leaves
            // the name empty.
            String[] split = apkChannelEntry.split(StringDecoder.decode(""), 2);
            if (split.length >= 2) {
                channelName = split[1];
            }

            if (TextUtils.isEmpty(channelName)) {
                // The fallback is cached too, so later calls return routerChannel directly.
                channelName = routerChannel;
            }
            StringDecoder.decode("");
            logMessage = StringDecoder.decode("") + channelName;
        }

        if (Build.BRAND.equals("")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("");
            }
        }
        return channelName;
    }

    public static int getChannelId(Context context) {
        if (!TextUtils.isEmpty(channelIdValue)) {
            // The cached string is parsed on each call; a non-numeric value throws
            // NumberFormatException.
            int channelId = Integer.parseInt(channelIdValue);
            if (Build.BRAND.equals("")){
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("");
                }
            }return channelId;
        }


        //1.测试模式下优先使用已设置的渠道
        if (DebugModeHelper.isTestMode()) {
            String localChannelName = LocalConfigStore.getValueD();
            if (!TextUtils.isEmpty(localChannelName)) {
                StringDecoder.decode("");
                String logMessage = StringDecoder.decode("") + localChannelName;
                // The test-mode value must be numeric, or parseInt throws.
                int channel =Integer.parseInt(localChannelName);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("");
                }return channel;
            }
        }
        //2.通过 ChannelReader 读取渠道号
        channelIdValue = ChannelReader.getChannelValue(context, StringDecoder.decode(""));
        StringDecoder.decode("");
        String logMessage = StringDecoder.decode("") + channelIdValue;
        //3.读取不到时，再从apk的文件条目中查找
        if (TextUtils.isEmpty(channelIdValue)) {
            if (apkChannelEntry == null) {
                //查找apk中的文件名，存储在缓存中备用
                findApkChannelEntry(context);
            }
            // Normally non-null after the scan, which sets "" when nothing matches.
            if (apkChannelEntry != null) {
                String[] split = apkChannelEntry.split(StringDecoder.decode(""), 2);
                if (split.length >= 2) {
                    channelIdValue = split[1];
                }
            }
            if (TextUtils.isEmpty(channelIdValue)) {
                // The default id is cached like any other value.
                channelIdValue =StringDecoder.decode("");
            }
            StringDecoder.decode("");
            logMessage = StringDecoder.decode("") + channelName;
        }
        // Every path reaching here has a non-empty channelIdValue, but parseInt still throws if it
        // is not a decimal integer.
        int channelId = Integer.parseInt(channelIdValue);

        if (Math.floorDiv(12, 10) < 0){
            System.out.println("");
        }
        return channelId;
    }


    private static String apkChannelEntry = null;
    private static String cachedChannelEntry = null;
    private static int cachedChannelCode = -1;


    /**
     * Synchronized on the class so concurrent callers cannot both write apkChannelEntry mid-scan.
     * It opens the installed APK at sourceDir as a zip and walks every entry.
     */
    private static synchronized void findApkChannelEntry(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;

        ZipFile zipFile = null;
        Enumeration<?> entries;
        String prefix= StringDecoder.decode("");
        try {
            zipFile = new ZipFile(apkPath);
            entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement()).getName();
                // Each match overwrites the previous one, so the last matching entry wins.
                if (entryName.startsWith(prefix)) {
                    apkChannelEntry = entryName;
                }
            }
        } catch (IOException e) {
            // An unreadable APK is only logged, and the lookup continues with the fallbacks.
            e.printStackTrace();
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // "" records that the scan ran without a match, which stops later calls from
            // rescanning.
            if (apkChannelEntry == null) {
                apkChannelEntry = "";
            }
        }
    }

}
