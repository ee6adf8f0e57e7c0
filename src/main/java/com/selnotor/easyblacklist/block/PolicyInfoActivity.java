/*
 * Shows a title above a WebView page, both taken from the public url and title fields. A back
 * button hands control to the host activity's own back callback. Only SplashActivity and
 * SettingsActivity are handled as hosts; in any other activity the button does nothing.
 */
package com.selnotor.easyblacklist.block;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selnotor.easyblacklist.block.Activites.SettingsActivity;
import com.selnotor.easyblacklist.block.Activites.SplashActivity;

/**
 * url and title are read once in onCreateView; changing them later does not reload the page. They
 * are kept in the saved state, so a recreated page shows the same.
 */
public class PolicyInfoActivity extends Fragment {

    public String url = "";
    public String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current field value is the fallback, so a bundle missing a key leaves that field
            // unchanged.
            url = savedInstanceState.getString("url", url);
            title = savedInstanceState.getString("title", title);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        outState.putString("title", title);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_policy_info, container, false);


        ((TextView) v.findViewById(R.id.title)).setText(title);

       WebView webView = (WebView) v.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Load errors are ignored.
        webView.setWebViewClient(new WebViewClient() {
            // Both the older and the newer error callbacks are overridden, since different Android
            // versions call different ones.
            @Override
            public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
            @Override
            public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }
        });

        v.findViewById(R.id.btn_check_back).setOnClickListener(new View.OnClickListener() {
           @Override
           public final void onClick(View v) {
                // The click calls the host's backPressedCallback directly, without going through
                // the activity's back dispatcher, so only that one callback runs.
                if(getActivity() instanceof SplashActivity) {
                    ((SplashActivity)getActivity()).backPressedCallback.handleOnBackPressed();
                }else if( getActivity() instanceof SettingsActivity){
                    ((SettingsActivity)getActivity()).backPressedCallback.handleOnBackPressed();
                }

           }
       });

        // Loading starts only after the client is set, so errors from this first load already
        // reach the empty handlers.
        webView.loadUrl(url);
        return v;
    }
}
