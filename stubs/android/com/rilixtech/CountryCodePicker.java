package com.rilixtech;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Stand-in for the CountryCodePicker library, which no registry here serves: a spinner over a
 * small table of countries and their dialling codes. The registered phone field shows the chosen
 * code as its hint.
 */
public class CountryCodePicker extends Spinner {
    /**
     * This stub knows only six countries, where CountryCodePicker lists them all; no other country
     * can be chosen.
     */
    private static final String[][] COUNTRIES = {
            {"Bangladesh", "880"}, {"India", "91"}, {"United States", "1"},
            {"United Kingdom", "44"}, {"Germany", "49"}, {"France", "33"}};
    private TextView phoneField;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        for (String[] country : COUNTRIES)
            adapter.add(country[0] + " (+" + country[1] + ")");
        setAdapter(adapter);
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void registerPhoneNumberTextView(TextView textView) {
        phoneField = textView;
        showCode();
    }

    private void showCode() {
        if (phoneField != null)
            phoneField.setHint(getSelectedCountryCodeWithPlus() + " phone number");
    }

    public String getSelectedCountryName() {
        return COUNTRIES[getSelectedItemPosition()][0];
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + COUNTRIES[getSelectedItemPosition()][1];
    }
}
