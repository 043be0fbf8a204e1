package com.solvolix.makeupcamera.name.Filter;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import c.b.c.h_2;

import com.solvolix.makeupcamera.R;

import makeup.filter.ui.SaveClickListener;

public class makeup_by_EffectActivity
        extends h_2 {

    @Override
    public void onBackPressed() {
        f.a();
        throw null;
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.best_activity_effect);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN. Because the mask equals the value,
        // only that one bit is changed.
        getWindow().setFlags(1024, 1024);
        d.e.b.b_2.a = this;
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        ((ImageView) findViewById(R.id.iv_back_filter)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                saveMemes(null);
            }
        });
        // 0x80 is FLAG_KEEP_SCREEN_ON, OR-ed into the attributes fetched above. It takes effect
        // only once setAttributes writes them back on the next line.
        localLayoutParams.flags |= 0x80;
        getWindow().setAttributes(localLayoutParams);
        ((ImageView) findViewById(R.id.btndone)).setOnClickListener(new SaveClickListener(this));
        throw null;
    }

    public void saveMemes(View paramView) {
        throw null;
    }
}
