/*
 * Starts a scan as soon as it is created and acts as the scan's listener. Each found size adds to
 * a running total shown on screen, and when onScanFinished is called the result groups are listed.
 * Checked sizes and entry counts are ignored.
 */
package com.variants;

import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solberel.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.solberel.base_clean.newclean.utils.CleanUtils2;
import com.solberel.base_clean.newclean.utils.QueryFileUtil;

import java.util.concurrent.atomic.AtomicLong;

/** Runs the junk scan: shows the size found so far, then each result group with its size. */
public class ScanActivity extends AppCompatActivity implements QueryFileUtil.ScanListener {
    /**
     * Atomic so the sum stays right if reports come from several threads; the view itself is set
     * on the UI thread.
     */
    private final AtomicLong foundSize = new AtomicLong();
    private CleanUtils2 cleanUtils;
    private TextView sizeView;
    private TextView groupsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        sizeView = findViewById(R.id.scan_found_size);
        groupsView = findViewById(R.id.scan_groups);
        cleanUtils = new CleanUtils2(this, this);
        cleanUtils.startScan(0);
    }

    @Override
    public void onGarbageFound(long size) {
        foundSize.addAndGet(size);
        runOnUiThread(() -> sizeView.setText(Formatter.formatFileSize(this, foundSize.get())));
    }

    @Override
    public void onCheckedGarbageFound(long size) {
    }

    @Override
    public void onDbEntryCount(int count) {
    }

    @Override
    public void onScanFinished() {
        StringBuilder text = new StringBuilder();
        // Reads the groups from CleanUtils2 and builds the text on the calling thread, one line
        // per group: name, two spaces, formatted total size.
        for (OneLevelGarbageInfo group : cleanUtils.resultGarbage) {
            text.append(group.getAppGarbageName()).append("  ")
                    .append(Formatter.formatFileSize(this, group.getTotalSize())).append('\n');
        }
        runOnUiThread(() -> groupsView.setText(text));
    }
}
