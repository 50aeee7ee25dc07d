/*
 * Inflates the shop layout and fills its WebView with the server's shop page in mobile mode, with
 * JavaScript, content access and automatic image loading turned on.
 */
package com.example.refugiacraft.ui.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.example.refugiacraft.R;

public class shop_Fragment extends Fragment {

    private shop_ViewModel shopViewModel;
    private WebView webView;

    /**
     * Same strings as MainActivity's preference file name and player-name key, so both refer to
     * one preferences file.
     */
    public static final String mypreference = "mypref";
    public static final String Name = "nameKey";

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so a recreated view gets the same instance.
        shopViewModel =
                ViewModelProviders.of(this).get(shop_ViewModel.class);
        final View root = inflater.inflate(R.layout.fragment_shop, container, false);

        webView = root.findViewById(R.id.shop_WebView);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://mc-server.example/gravel/?shop&mobile=true");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadsImagesAutomatically(true);

        return root;
    }
}
