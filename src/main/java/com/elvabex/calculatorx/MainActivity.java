/*
 * Runs a four-function integer calculator that also serves as a hidden entry point: when =
 * produces a number equal to the code stored under "gecis" in shared preferences (98765 if none is
 * stored), it opens Main2Activity. Digit and operator buttons edit the display text directly.
 * addOperant records one pending operator in current_operator, and calculate splits the display on
 * that operator to get the two operands. The display text is the only record of the operands, so
 * calculate relies on addOperant letting at most one operator into it. The stored code is reread
 * on pause and resume, so a code changed in Main2Activity takes effect on return.
 */
package com.elvabex.calculatorx;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    Button button0,button1,button2,button3,button4,button5,button6,button7,button8,button9,buttonClear,buttonOthers,
            buttonDiv,buttonCar,buttontop,buttoncikar,buttonEqual,buttonExit;

    TextView  textView;
    Intent yol;

    /**
     * Set by addOperant to the left operand, but calculate reparses both operands from the display
     * instead.
     */
    int numberOne;
    /**
     * Holds the last computed value, then the parsed display; the = handler compares it with
     * gecis.
     */
    int sonuc;


    Uri uri;
    /**
     * Must be set before ahref is called, because Uri.parse needs a string.
     */
    String url;

    /**
     * Kept because inside the anonymous listeners "this" would mean the listener, not the
     * activity.
     */
    final Context context = this; //daha sonra pop up icin lazim

     /**
      * The four values only need to differ from each other and from 0; 0 in current_operator means
      * no operator has been chosen yet.
      */
     final int OPERATOR_MINUS = 3005; //çıkarma işlemi idsi
     final int OPERATOR_TIMES = 3006; //çarpma işlemi idsi
     final int OPERATOR_DIVIDE = 3007;
     final int OPERATOR_PLUS = 3008;
    int current_operator = 0;

    /**
     * The unlock code as an int, so a stored code keeps no leading zeros.
     */
    int gecis;

    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        preferences = this.getSharedPreferences("com.elvabex.calculatorx", Context.MODE_PRIVATE);

        // Main2Activity reads and writes the same file and key, so both screens agree on the code.
        gecis = preferences.getInt("gecis",98765); //kayıtlı şifreyi alıyoruz, kayıt yoksa varsayılan değer 98765
        textView = (TextView)findViewById(R.id.ekran);

        buttonClear = (Button)findViewById(R.id.clear);
        buttonOthers = (Button)findViewById(R.id.other);
        buttonDiv = (Button)findViewById(R.id.buttonDivide);
        buttonCar = findViewById(R.id.buttonX);
        buttontop = (Button)findViewById(R.id.buttonPlus);
        buttoncikar = (Button)findViewById(R.id.buttonNegative);
        buttonEqual = (Button)findViewById(R.id.buttonEq);
        buttonExit = (Button)findViewById(R.id.buttonEx);

        button0 = (Button)findViewById(R.id.buttonZero);
        button1 = (Button)findViewById(R.id.buttonOne);
        button2 = (Button)findViewById(R.id.buttonTwo);
        button3 = (Button)findViewById(R.id.buttonThree);
        button4 = (Button)findViewById(R.id.buttonFour);
        button5 = (Button)findViewById(R.id.buttonFive);
        button6 = (Button)findViewById(R.id.buttonSix);
        button7 = (Button)findViewById(R.id.buttonSeven);
        button8 = (Button)findViewById(R.id.buttonEight);
        button9 = (Button)findViewById(R.id.buttonNine);

        buttonClear.setOnClickListener(this);
        buttonOthers.setOnClickListener(this);
        buttonDiv.setOnClickListener(this);
        buttonCar.setOnClickListener(this);
        buttontop.setOnClickListener(this);
        buttoncikar.setOnClickListener(this);
        buttonEqual.setOnClickListener(this);
        buttonExit.setOnClickListener(this);

        button0.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);

    }
    /**
     * Opens url with ACTION_VIEW, letting the system pick an app that can show it.
     */
    public void ahref() {

        uri = Uri.parse(url);
        yol = new Intent(Intent.ACTION_VIEW, uri);

            startActivity(yol);



    }

    /**
     * Builds a fresh Dialog on each press. Cancel dismisses it, while the other button leaves it
     * open and launches url.
     */
    public void showMyCustomAlertDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.others);
        Button kaydetButton = dialog.findViewById(R.id.button_kaydet);
        Button iptalButton = dialog.findViewById(R.id.button_iptal);


        kaydetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                url = "https://play.google.com/store/apps/developer?id=Us";
                ahref();
            }
        });

        iptalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.buttonZero:
                addNum(0);
                break;

            case R.id.buttonOne:
                addNum(1);
                break;


            case R.id.buttonTwo:
                addNum(2);
                break;


            case R.id.buttonThree:
                addNum(3);
                break;


            case R.id.buttonFour:
                addNum(4);
                break;

            case R.id.buttonFive:
                addNum(5);
                break;


            case R.id.buttonSix:
                addNum(6);
                break;


            case R.id.buttonSeven:
                addNum(7);
                break;


            case R.id.buttonEight:
                addNum(8);
                break;

            case R.id.buttonNine:
                addNum(9);
                break;

            case R.id.buttonX:
                addOperant(OPERATOR_TIMES);
                break;

            case R.id.buttonDivide:
                addOperant(OPERATOR_DIVIDE);
                break;

            case R.id.buttonPlus:
                addOperant(OPERATOR_PLUS);
                break;

            case R.id.buttonNegative:
                addOperant(OPERATOR_MINUS);
                break;

            case R.id.clear:
                textView.setText("");
                break;

            case R.id.other:
                showMyCustomAlertDialog();
                break;

            case R.id.buttonEq:
                // With no operator chosen, calculate does nothing and the display is parsed as is,
                // so typing 98765 then = unlocks with the default code. "98000+765" also gives
                // 98765.
                try {
                    calculate();
                    // An unfinished expression such as "12+" splits into a single part, so
                    // calculate leaves it alone and parsing it here throws NumberFormatException.
                    sonuc = Integer.parseInt(textView.getText().toString());
                } catch (NumberFormatException | ArithmeticException e) {
                    break; //boş ya da yarım ifade, sıfıra bölme, int taşması: ekran olduğu gibi kalır
                }
                if (gecis == sonuc){
                    yol = new Intent(getApplicationContext() , Main2Activity.class); //tetikleme kodu burası.
                    startActivity(yol);
                }
                break;

            case R.id.buttonEx:
                // Ends the whole process rather than just finishing this activity.
                System.exit(0);
                break;
        }


    }

    private void addNum(int num)
    {
        // Appends to whatever is shown, including after an operator, which is how the second
        // operand is typed.
        String text = textView.getText() + "" + num;
        textView.setText(text);
    }

    private void addOperant(int operant)
    {
        String ekran = textView.getText().toString();
        // Pressing a second operator right after the first replaces it: "12+" then - gives "12"
        // and then "12-".
        if (ekran.endsWith("/") || ekran.endsWith("+") || ekran.endsWith("-") ||  ekran.endsWith("*")){
            textView.setText(ekran.substring(0, ekran.length() - 1)); //sadece sondaki operatör değişir, sonucun eksi işareti kalır
        }
        // This parse only succeeds when the display is a plain integer, such as "-8" or "12".
        // "12+3" fails and the method returns, which keeps to one operator per expression.
        try {
            numberOne = Integer.parseInt(textView.getText().toString());
        } catch (NumberFormatException e) {
            return; //boş ekran ya da bekleyen işlem: operatör eklenmez
        }

        switch (operant){
            case OPERATOR_MINUS:
                current_operator = OPERATOR_MINUS;
                numberOne = Integer.parseInt(textView.getText().toString()); //textView deki veriyi sayıya çeviriyoruz
                textView.setText(textView.getText() + "-");
                break;

            case OPERATOR_TIMES:
                current_operator = OPERATOR_TIMES;
                numberOne = Integer.parseInt(textView.getText().toString());
                textView.setText(textView.getText() + "*");
                break;

            case OPERATOR_DIVIDE:
                current_operator = OPERATOR_DIVIDE;
                numberOne = Integer.parseInt(textView.getText().toString());
                textView.setText(textView.getText() + "/");
                break;

            case OPERATOR_PLUS:
                current_operator = OPERATOR_PLUS;
                numberOne = Integer.parseInt(textView.getText().toString());
                textView.setText(textView.getText() + "+");
                break;
        }
    }

    /**
     * Acts only when the split gives exactly two parts. Otherwise the display is left unchanged,
     * and the caller's parse decides what happens.
     */
    private void calculate(){

        String text = textView.getText().toString();

        switch (current_operator)
        {
            case OPERATOR_PLUS:
                // split drops trailing empty strings, so "12+" gives one part and no result.
                String [] plusOperands = text.split("\\+");
                if (plusOperands.length == 2)
                {
                    // addExact throws ArithmeticException on int overflow instead of wrapping; the
                    // = handler catches it and leaves the display as it was.
                    sonuc = Math.addExact(Integer.parseInt(plusOperands[0]), Integer.parseInt(plusOperands[1])); //bu işlem 0. index ve 1. index ini bitirerek toplama işlemini gerçekleştiriyor.
                    textView.setText(Integer.toString(sonuc));
                }
                break;

            case OPERATOR_DIVIDE:
                String [] divideOperands = text.split("/");
                if (divideOperands.length == 2)
                {
                    // Integer division truncates toward zero: "7/2" gives 3 and "-7/2" gives -3. A
                    // zero divisor throws ArithmeticException, which the caller catches.
                    sonuc = (Integer.parseInt(divideOperands[0]))/(Integer.parseInt(divideOperands[1]));
                    textView.setText(Integer.toString(sonuc));
                }
                break;

            case OPERATOR_MINUS:
                // The lookbehind splits only on a minus that follows a digit, so a negative first
                // operand stays whole: "-5-3" splits into "-5" and "3", giving -8.
                String [] minusOperands = text.split("(?<=\\d)-"); //baştaki eksi işareti ilk sayıya ait
                if (minusOperands.length == 2)
                {
                    sonuc = Math.subtractExact(Integer.parseInt(minusOperands[0]), Integer.parseInt(minusOperands[1]));
                    textView.setText(Integer.toString(sonuc));
                }

            case OPERATOR_TIMES:
                String [] timesOperands = text.split("\\*");
                if (timesOperands.length == 2)
                {
                    // multiplyExact throws on overflow, for example 65536*65536, so the caller
                    // leaves the display unchanged.
                    sonuc = Math.multiplyExact(Integer.parseInt(timesOperands[0]), Integer.parseInt(timesOperands[1]));
                    textView.setText(Integer.toString(sonuc));
                }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();

        //kayıtlı şifreyi yeniden okuyoruz
        if (preferences != null) {
            // Picks up a code saved by Main2Activity while this screen was in the background.
            gecis = preferences.getInt("gecis",98765);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        if (preferences != null) {
            // Reread again when the activity returns to the front, so the next = compares against
            // the current stored code.
            gecis = preferences.getInt("gecis",98765);
        }
    }
}
