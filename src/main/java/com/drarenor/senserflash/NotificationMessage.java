/*
 * Handles a tap on a notification. It writes two keys into the "Prefflashmode" preferences,
 * cancels notification 1324, and finishes at once, showing only an empty TextView.
 */
package com.drarenor.senserflash;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

public class NotificationMessage extends Activity {

   String lamp_on;
   @Override
    public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);  
        
      
      TextView view = new TextView(this);     
      setContentView(view);                  
      
      String temp;                                
      
      temp = getIntent().getStringExtra("myName");   
      
      NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
      SharedPreferences mainPref = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
 
       SharedPreferences.Editor ed; 
       ed = mainPref.edit(); 
       ed.putString( "frozen_click", "" );   
    ed.putString( "notificationshow", "1" );    
       // commit writes synchronously, so the values are stored before finish runs and other
       // screens reading the same file see them.
       ed.commit();
       
       // This id must match the one the notification was posted with, or nothing is cancelled.
       notificationManager.cancel(1324); 

     lamp_on = mainPref.getString("lamp_on", "2");   
    
          
    finish();                                     
      
    }
}
