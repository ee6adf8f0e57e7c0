// Stand-in for a Vungle SDK internal: the asset download listener.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.DownloadRequest;

public class BaseAdLoader$assetDownloadListener$1 {
    public static void b(BaseAdLoader loader, DownloadRequest request) {
    }
}
