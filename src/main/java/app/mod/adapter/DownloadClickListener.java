/*
 * Handles a tap on a download button by taking the file at the captured position and the holder's
 * button. It then works directly on the fragment held in the adapter's onClick, cast to
 * ModFragment. The mod id from the fragment's arguments is recorded in the view model's downloaded
 * list and saved. After that, the button is handed to the fragment and showErrorDialog is called
 * with the file.
 */
package app.mod.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.welreno.plasticmop.logic.data.DownloadFile;
import com.welreno.plasticmop.ui.ModFragment;

import json.GsonSerializer;

import fragments.ModFragmentArgs;

import callbacks.DownloadClickHandler;

import viewmodel.DownloadViewModel;

import util.KotlinIntrinsics;

public final class DownloadClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final int position;
    public final DownloadViewHolder viewHolder;

    public DownloadClickListener(DownloadAdapter downloadAdapter, int position, DownloadViewHolder viewHolder) {
        this.adapter = downloadAdapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        DownloadAdapter adapter = this.adapter;
        KotlinIntrinsics.checkNotNullParameter((Object)adapter, "this$0");
        DownloadViewHolder viewHolder = this.viewHolder;
        KotlinIntrinsics.checkNotNullParameter((Object)viewHolder, "$viewHolder");
        DownloadFile downloadFile = (DownloadFile)adapter.files.get(this.position);
        Button button = (Button)viewHolder.binding.button;
        KotlinIntrinsics.checkNotNullExpressionValue((Object)button, "downloadBtn");
        DownloadClickHandler onClick = adapter.onClick;
        ModFragment modFragment = (ModFragment)onClick;
        KotlinIntrinsics.checkNotNullParameter((Object)downloadFile, "file");
        // The id is added and written only when it is not yet present, so repeated taps store it
        // once; the dialog call below still runs every time.
        if (!((DownloadViewModel)modFragment.viewModel.getValue()).downloaded.contains(((ModFragmentArgs)modFragment.args.getValue()).modId)) {
            ((DownloadViewModel)modFragment.viewModel.getValue()).downloaded.add(Integer.valueOf(((ModFragmentArgs)modFragment.args.getValue()).modId));
            // The whole list is written as JSON under the key downloaded, replacing the earlier
            // value, and apply saves it in the background.
            String str = new GsonSerializer().serialize(((DownloadViewModel)modFragment.viewModel.getValue()).downloaded);
            SharedPreferences preferences = modFragment.requireActivity().getPreferences(Context.MODE_PRIVATE);
            if (preferences != null) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("downloaded", str);
                edit.apply();
            }
        }
        modFragment.downloadButton = button;
        modFragment.showErrorDialog(0, downloadFile);
    }
}
