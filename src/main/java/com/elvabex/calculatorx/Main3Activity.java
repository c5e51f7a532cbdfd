package com.elvabex.calculatorx;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Main3Activity extends AppCompatActivity {

    TextView nameText,passText; //diğer sayfa da extra yolla cekdiğimiz bitleri ekrana bas
   SQLiteDatabase database;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        nameText = findViewById(R.id.editText_name);
        passText = findViewById(R.id.editText_pass);

        database = this.openOrCreateDatabase("Passwords",MODE_PRIVATE,null); //database erişme kodu bu

        Intent intent = getIntent(); //main2 den gelen değerli çek buraya kaydet
        int password_id = intent.getIntExtra("passwordID",1); //burada ise intent ile extra yu çekerek main2 den gelen id aıza kaydettik

        try {
            //burası veri tabanımdan burada ki ifdeleri name ve pass buraya kaydediyoruz bunun sayesinde istenilen id ye ait veriyi ekran a basmış oluyoruz yani

            Cursor cursor = database.rawQuery("SELECT * FROM passwords WHERE id= ?",new String[] {String.valueOf(password_id)});

            int nameIx = cursor.getColumnIndex("name");
            int passIx = cursor.getColumnIndex("pass");

            while (cursor.moveToNext()){
                nameText.setText(cursor.getString(nameIx));
                passText.setText(cursor.getString(passIx));
            }

            cursor.close();
            database.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
