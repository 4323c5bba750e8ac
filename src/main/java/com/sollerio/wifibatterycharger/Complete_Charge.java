/*
 * Screen opened once charging reaches full; it only inflates the complete_charge layout.
 */
package com.sollerio.wifibatterycharger;

import android.app.Activity;
import android.os.Bundle;

public class Complete_Charge extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complete_charge);
    }
}
