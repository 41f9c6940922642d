/*
 * Chooses the main screen from the device maker and API level, then closes itself, so it acts only
 * as a router. Only LG devices on API 21 or 22 get MainActivity3. Every other case, including LG
 * below 21 or at 23 and above, opens MainActivity.
 */
package com.drarenor.senserflash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

public class Maintest extends Activity {

      @Override
      protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_test);
        // Paints the window black for the short time this screen is visible before it finishes.
        getWindow().getDecorView().setBackgroundColor(Color.BLACK);
          
      String yourmodel  = Build.MODEL.toUpperCase();
      String yourmodel2 = Build.MANUFACTURER.toUpperCase();

         // The maker string is uppercased first, so any casing of "lge" matches. For example, an
         // LG phone on API 22 falls through to the second branch and opens MainActivity3.
         if( yourmodel2.equals("LGE") ) { 
         
            if(Build.VERSION.SDK_INT >= 23) {                 //LG and over 6.0
               Intent instr = new Intent(Maintest.this, MainActivity.class);
               instr.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
               startActivity(instr);
               // Calling finish right after startActivity removes this router from the back stack,
               // so Back from the main screen does not return here.
               finish();
            } else if(Build.VERSION.SDK_INT >= 21) {       //LG and over 5.0
               Intent instr = new Intent(Maintest.this, MainActivity3.class);
               instr.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
               startActivity(instr);
               finish();
         
            } else {                                                //LG and under 5.0
               Intent instr = new Intent(Maintest.this, MainActivity.class);
               instr.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
               startActivity(instr);
               finish();
         }
         } else {                                  //Others
            // Both branches for other makers launch the same activity, so this API check does not
            // change the outcome.
            if(Build.VERSION.SDK_INT >= 26) {      //Others and over 8.0
              Intent instr = new Intent(Maintest.this, MainActivity.class);
              instr.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
              startActivity(instr);
              finish();
            } else { 
             Intent instr = new Intent(Maintest.this, MainActivity.class);
          instr.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          startActivity(instr);
          finish();
            }
         
         
         } 
         
            
    }
 }
