/*
 * Hosts RoomUserFragment in fragment_container and sets up the SVGA cache only once record-audio
 * and write-storage permissions are granted, either straight away or in the permission callback.
 * Each time it resumes, it resets the immersion bar to a light status-bar font.
 */
package com.fenvovio.yuanlian.activitys;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.fragments.RoomUserFragment;
import com.fenvovio.yuanlian.utils.PermissionsUtil;
import com.fenvovio.yuanlian.utils.SvgaCacheUtil;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_room_msg_session)
public class RoomUserAcitvity extends BaseActivity {

    private PermissionsUtil permissionsUtil;

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new RoomUserFragment(true)).commit();
        }
        permissionsUtil = new PermissionsUtil(
                new String[]{Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, RoomUserAcitvity.this);
        // If initPermission returns false, the cache is set up later in onRequestPermissionsResult
        // instead.
        if (permissionsUtil.initPermission()) {
            SvgaCacheUtil.initSvgaCache();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // reset() clears any bar settings left over before the light font is applied.
        ImmersionBar.with(this)
                .reset()
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionsUtil.isRequestPermissionsResult(requestCode, permissions, grantResults)) {
            SvgaCacheUtil.initSvgaCache();
        }

    }
}
