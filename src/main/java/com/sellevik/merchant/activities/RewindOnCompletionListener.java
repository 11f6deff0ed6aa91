/*
 * Seeks a finished MediaPlayer back to position 0, so the next start plays from the beginning.
 */
package com.sellevik.merchant.activities;

import android.media.MediaPlayer;

/**
 * 在{@code MediaPlayer}播放完成时让它回到起始点
 */
final class RewindOnCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public final void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }
}
