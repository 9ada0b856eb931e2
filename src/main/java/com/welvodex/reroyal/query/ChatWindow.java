package com.welvodex.reroyal.query;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder so that GalleryLinearQueryAdapter (which starts it) compiles; the query part (issue 15)
 * writes the real chat screen over this file.
 */
public class ChatWindow extends AppCompatActivity {
}
