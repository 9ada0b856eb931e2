/*
 * Shows a job document inside a WebView by passing its address, received as the "pdffile" intent
 * extra, to a hosted document viewer page. onCreate fills the toolbar with a fixed title and the
 * stored user name, then starts the load. It wires three handlers: page completion hides the
 * progress bar, a swipe reloads the same viewer URL, and the back button opens JobActivity and
 * closes this screen.
 */
package com.welvodex.reroyal.job.jobenq;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.job.JobActivity;
import com.welvodex.reroyal.preferences.UserInfo;

public class PdfReadActivity extends AppCompatActivity {

    TextView activity_name,user_name_ac;
    UserInfo userInfo;
    ImageButton button_back;

    String pdfurl;
    SwipeRefreshLayout swip_layout;
    WebView webview;
    ProgressBar progressbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_pdf);

        userInfo = new UserInfo(PdfReadActivity.this);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("View Job file");

        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());

        button_back=(ImageButton)findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);

        swip_layout=(SwipeRefreshLayout) findViewById(R.id.swip_layout);

        // ExpJob_List.parsejobpdf sets this extra only after the address passes its pdf extension
        // check; this screen does not check the address again.
        pdfurl= getIntent().getStringExtra("pdffile");
        Log.d("pdffile",pdfurl);

        webview= findViewById(R.id.webview);
        progressbar= findViewById(R.id.progressbar);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Uri.encode escapes characters such as ':', '/', '?' and '&' in the document address, so
        // they stay inside the outer url parameter and do not split the viewer's query string.
        webview.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdfurl));
        // Setting a WebViewClient keeps link navigation inside this WebView, and onPageFinished is
        // the one place the progress bar gets hidden.
        webview.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                                        progressbar.setVisibility(View.GONE);
                                    }
                                });

        swip_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                WebSettings webSettings = webview.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webview.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdfurl));
                // The refresh flag is cleared right after loadUrl, so the swipe indicator does not
                // wait for the reload. The progress bar hidden by the first load stays hidden
                // during reloads.
                swip_layout.setRefreshing(false);
            }
        });

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentc = new Intent(PdfReadActivity.this, JobActivity.class);
                startActivity(intentc);
                // finish removes this screen from the back stack, so leaving JobActivity does not
                // return here.
                finish();
            }
        });
    }
}
