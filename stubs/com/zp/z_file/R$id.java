// Stand-in for com.zp.z_file's R$id: the audio dialog's view ids, taken from the app's resource table.
package com.zp.z_file;

public final class R$id {
    public final static int dialog_zfile_audio_bar = com.variants.R.id.dialog_zfile_audio_bar;
    public final static int dialog_zfile_audio_countTime = com.variants.R.id.dialog_zfile_audio_countTime;
    public final static int dialog_zfile_audio_nowTime = com.variants.R.id.dialog_zfile_audio_nowTime;
}
