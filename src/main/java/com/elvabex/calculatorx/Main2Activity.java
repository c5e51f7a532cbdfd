package com.elvabex.calculatorx;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class Main2Activity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout g1_1,g1_2,g1_3,g2_1,g2_2,g2_3,g2_4,main;
    Button app,pass,save_app,save_pass;
    String eski_uygulama_kontrol,sifre_uygulama_eski,sifre_uygulama_yeni;

    EditText app_old,app_new,pass_name,pass_pass;
    ListView listView;

    ArrayList<String> nameArray;

    ArrayList<Integer> idArray;
    ArrayAdapter arrayAdapter;

    SQLiteDatabase database;
    Cursor cursor;

    int gecis;
    SharedPreferences preferences;

    private InterstitialAd mInterstitialAd; //reklam



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        listView = findViewById(R.id.list1);


        //kayıtlı uygulama şifresini okuma

        preferences = this.getSharedPreferences("com.elvabex.calculatorx", MODE_PRIVATE);
        gecis = preferences.getInt("gecis",98765);



        nameArray = new ArrayList<>(); //password kaytedilen verilerin isimlerini bu array de tutacaz
        idArray = new ArrayList<>(); //bunuda idlerini tutmak için kullanıyoruz


        arrayAdapter = new ArrayAdapter(this,android.R.layout.simple_list_item_1,nameArray); //listview de veri göstermek için listadapteri kullandık
        listView.setAdapter(arrayAdapter);

        g1_1 = findViewById(R.id.g1_item1);
        g1_2 = findViewById(R.id.g1_item2);
        g1_3 = findViewById(R.id.g1_item3);

        g2_1 = findViewById(R.id.g2_item1);
        g2_2 = findViewById(R.id.g2_item2);
        g2_3 = findViewById(R.id.g2_item3);
        g2_4 = findViewById(R.id.g2_item4);

        main = findViewById(R.id.mainLa);

        app = findViewById(R.id.app_button);
        pass = findViewById(R.id.password_button);
        save_pass = findViewById(R.id.save_pass_button);
        save_app = findViewById(R.id.save_app_button);

        app.setOnClickListener(this);
        pass.setOnClickListener(this);
        save_app.setOnClickListener(this);
        save_pass.setOnClickListener(this);

        app_old = (EditText)findViewById(R.id.app_pass_old);
        app_new = (EditText)findViewById(R.id.app_pass_now);

        pass_name = (EditText)findViewById(R.id.app_name_save);
        pass_pass = (EditText)findViewById(R.id.app_pass_save);



        //tıklanan item ın id si ile main 3 sayfasını açma
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Main2Activity.this,Main3Activity.class);
                intent.putExtra("passwordID",idArray.get(position));  //listte ki seçilen elemanın id bilgisini diğer sayfaya gönderme
                startActivity(intent); //main 3 sayfasını açma
            }
        });

        getData();

        //interstitial reklam


        MobileAds.initialize(this, getResources().getString(R.string.app_id)); //admob reklam id
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.add_ints)); //interstitial reklam idsi
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }




    public void group1(){
        g1_1.setVisibility(View.VISIBLE); //butonlar
        g1_2.setVisibility(View.VISIBLE);
        g1_3.setVisibility(View.VISIBLE);

        main.setVisibility(View.VISIBLE);

        g2_1.setVisibility(View.GONE);
        g2_2.setVisibility(View.GONE);
        g2_3.setVisibility(View.GONE);
        g2_4.setVisibility(View.GONE);
    }



    public void group2(){

        //interstitial reklam gösterme

        //View.GONE gizlemek yapar onlar artık hiç yok
        //View.INVISIBLE onlar gorunmüyor ama görünmez boşlukları var

        if (mInterstitialAd.isLoaded()) {       //burada reklamın  hazır olup olmadığı kontrol ediliyor
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

        //g2 grubunu görünür yapıp g1 grubunu gizliyoruz

        g2_1.setVisibility(View.VISIBLE);
        g2_2.setVisibility(View.VISIBLE);
        g2_3.setVisibility(View.VISIBLE);
        g2_4.setVisibility(View.VISIBLE);

        g1_1.setVisibility(View.GONE);
        g1_2.setVisibility(View.GONE);
        g1_3.setVisibility(View.GONE);

        main.setVisibility(View.GONE);


    }

    public void getData(){
        try {

//burada yapıcak işlemimiz bize database de ki keydettiğimiz bilgileri bir listte göstermek ama id leride tutmamız lazım ki tıklandığımızda
            // bize seçtiğimiz id de ki bilgileri verebilsin bu yüzden 2 adet array ımız var biri sadece name ler için digeeride id ler için

            //öncelikle openOrCreate ile database ı açalım
            database = this.openOrCreateDatabase("Passwords",MODE_PRIVATE,null);
            cursor = database.rawQuery("SELECT * FROM passwords",null); //burada ise tablomuzun hepsini çekıcez

            int nameIx = cursor.getColumnIndex("name"); //veri aktarmak için işe yarıyor
            int idIx = cursor.getColumnIndex("id"); //ikisinide kullanmamız lazım

            //burada ise while döngüsü ile deetabase den çektiğimiz verileri array lisrimize ekliyoruz
            while (cursor.moveToNext()){
                nameArray.add(cursor.getString(nameIx));
                idArray.add(cursor.getInt(idIx));
            }

            arrayAdapter.notifyDataSetChanged(); //liste güncelle demek array adaptere


            cursor.close();
            database.close();
        } catch (Exception e){
            e.printStackTrace(); //bir hata oluşur ise bize yansıt ( yazdır ) demek oluyor
        }
    }

    @Override
    public void onClick(View v) { //butonların aktişilerini burada oluşturuyoruz
        switch (v.getId()){

            case R.id.app_button: //üstteki butonlarla  grupları aktifleştieme ve pasifleştirme
                group1();
                break;

            case R.id.password_button:
                group2();
                break;

            case R.id.save_app_button:

                eski_uygulama_kontrol =  app_old.getText().toString();
                sifre_uygulama_eski = Integer.toString(gecis);


                if (app_old.getText().toString().isEmpty() || app_new.getText().toString().isEmpty()){
                    Toast.makeText(this,"You have to enter Passwords!",Toast.LENGTH_SHORT).show();
                }
                else if (sifre_uygulama_eski.equals(eski_uygulama_kontrol)){

                    sifre_uygulama_yeni = app_new.getText().toString();
                    try {
                        gecis = Integer.parseInt(sifre_uygulama_yeni);
                    } catch (NumberFormatException e) {
                        Toast.makeText(this,"Please enter a shorter passcode!",Toast.LENGTH_SHORT).show();
                        break;
                    }
                    preferences.edit().putInt("gecis",gecis).apply();
                    Toast.makeText(this,"New Password Saved!", Toast.LENGTH_LONG).show();
                    finish();
                }
                else {
                    Toast.makeText(this,"Please enter correct password!",Toast.LENGTH_SHORT).show();
                }




                break;

            case R.id.save_pass_button:

                try {

                    if (pass_pass.getText().toString().isEmpty() || pass_name.getText().toString().isEmpty()) //şifreyi ve ismini girmeyi zorunlu yapıyoruz
                    {
                        Toast.makeText(this,"You have to enter password and name!",Toast.LENGTH_LONG).show();
                        break; //ekran açık kalır, kullanıcı eksik alanı doldurabilir
                    }
                    else {
                        String name_entered = pass_name.getText().toString(); //entered name girdiğimiz isimleri depolıcak
                        String pass_entered = pass_pass.getText().toString(); //entered pass şifremizi kaydediyoruz.




                        database = this.openOrCreateDatabase("Passwords", MODE_PRIVATE, null); //database ı burada oluşturma işlemini gerçekleştiriyoruz.
                        database.execSQL("CREATE TABLE IF NOT EXISTS passwords (id INTEGER PRIMARY KEY, name VARCHAR, pass VARCHAR)");
                        //isim, şifre ve idyi tutan database tablosu oluşturuyoruz kısacası yani.

                        String insertsqlQuery = "INSERT INTO passwords (name,pass) VALUES (?,?)"; //burada verileri ekleme kısmıdır database e ekler.
                        SQLiteStatement sqLiteStatement = database.compileStatement(insertsqlQuery); //query çalıştırmak yani.

                        //bu 2 şey gerçek şifre ve ismimizi sql ye ekleme işlemi yapıyor normal verilerimizi yani.
                        sqLiteStatement.bindString(1, name_entered);
                        sqLiteStatement.bindString(2, pass_entered);
                        sqLiteStatement.execute();
                        database.close();


                        Toast.makeText(this,"SAVED!",Toast.LENGTH_LONG).show();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

                finish();
                break;
        }
    }
}
