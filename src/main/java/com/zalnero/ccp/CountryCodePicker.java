package com.zalnero.ccp;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnero.R;
import com.zalnero.recyclerviewfastscroll.FastScroller;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the selected country's calling code; a tap opens a searchable list of the countries in
 * assets/ccp_countries.csv (name code, calling code, name). The selection starts at
 * ccp_defaultNameCode, else ccp_defaultPhoneCode, else India.
 */
public class CountryCodePicker extends RelativeLayout {
    private static final String TAG = "CountryCodePicker";
    private static final String DEFAULT_NAME_CODE = "IN";
    private static List<Country> countries;

    private final TextView textViewSelectedCountry;
    private final boolean showNameCode;
    private Country selectedCountry;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_code_picker, this, true);
        textViewSelectedCountry = findViewById(R.id.textView_selectedCountry);
        findViewById(R.id.image_flag).setVisibility(GONE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountryCodePicker);
        String nameCode = a.getString(R.styleable.CountryCodePicker_ccp_defaultNameCode);
        int phoneCode = a.getInt(R.styleable.CountryCodePicker_ccp_defaultPhoneCode, 0);
        showNameCode = a.getBoolean(R.styleable.CountryCodePicker_ccp_showNameCode, true);
        boolean clickable = a.getBoolean(R.styleable.CountryCodePicker_ccp_clickable, true);
        if (a.hasValue(R.styleable.CountryCodePicker_ccp_contentColor)) {
            textViewSelectedCountry.setTextColor(a.getColor(R.styleable.CountryCodePicker_ccp_contentColor, 0));
        }
        if (a.hasValue(R.styleable.CountryCodePicker_ccp_textSize)) {
            textViewSelectedCountry.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(R.styleable.CountryCodePicker_ccp_textSize, 0));
        }
        a.recycle();
        findViewById(R.id.imageView_arrow).setVisibility(clickable ? VISIBLE : GONE);
        if (clickable) {
            findViewById(R.id.rlClickConsumer).setOnClickListener(v -> showCountryDialog());
        }

        String wanted = nameCode != null ? nameCode : phoneCode == 0 ? DEFAULT_NAME_CODE : null;
        for (Country country : getCountries(context)) {
            if (wanted != null ? country.nameCode.equalsIgnoreCase(wanted) : country.phoneCode.equals(String.valueOf(phoneCode))) {
                setSelectedCountry(country);
                break;
            }
        }
    }

    /** Calling code digits without "+", e.g. "91"; "" when none is selected. */
    public String getSelectedCountryCode() {
        return selectedCountry == null ? "" : selectedCountry.phoneCode;
    }

    /** 0 when none is selected. */
    public int getSelectedCountryCodeAsInt() {
        return selectedCountry == null ? 0 : Integer.parseInt(selectedCountry.phoneCode);
    }

    private void setSelectedCountry(Country country) {
        selectedCountry = country;
        textViewSelectedCountry.setText(country == null ? "" : (showNameCode ? "(" + country.nameCode + ") +" : "+") + country.phoneCode);
    }

    private void showCountryDialog() {
        Dialog dialog = new Dialog(getContext());
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_picker_dialog, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        EditText search = root.findViewById(R.id.editText_search);
        TextView noResult = root.findViewById(R.id.textView_noresult);
        RecyclerView recycler = root.findViewById(R.id.recycler_countryDialog);
        ((TextView) root.findViewById(R.id.textView_title)).setText("Select country");
        noResult.setText("No result found");
        CountryAdapter adapter = new CountryAdapter(country -> {
            setSelectedCountry(country);
            dialog.dismiss();
        });
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        ((FastScroller) root.findViewById(R.id.fastscroll)).setRecyclerView(recycler);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.filter(s.toString());
                noResult.setVisibility(adapter.getItemCount() == 0 ? VISIBLE : GONE);
                root.findViewById(R.id.img_clear_query).setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
        root.findViewById(R.id.img_clear_query).setOnClickListener(v -> search.setText(""));
        root.findViewById(R.id.img_dismiss).setOnClickListener(v -> dialog.dismiss());
        adapter.filter("");
        noResult.setVisibility(GONE);
        root.findViewById(R.id.img_clear_query).setVisibility(GONE);
        if (selectedCountry != null) {
            recycler.scrollToPosition(getCountries(getContext()).indexOf(selectedCountry));
        }
        dialog.show();
    }

    private static synchronized List<Country> getCountries(Context context) {
        if (countries == null) {
            countries = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("ccp_countries.csv"), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] parts = line.split(",", 3);
                    if (parts.length == 3) {
                        countries.add(new Country(parts[0].trim(), parts[1].trim(), parts[2].trim()));
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getCountries: " + e.getMessage(), e);
            }
        }
        return countries;
    }

    private static final class Country {
        final String nameCode, phoneCode, name;

        Country(String nameCode, String phoneCode, String name) {
            this.nameCode = nameCode;
            this.phoneCode = phoneCode;
            this.name = name;
        }
    }

    private interface OnCountryClick {
        void onClick(Country country);
    }

    private final class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.Holder> {
        private final List<Country> shown = new ArrayList<>();
        private final OnCountryClick onCountryClick;

        CountryAdapter(OnCountryClick onCountryClick) {
            this.onCountryClick = onCountryClick;
        }

        /** Matches the query against the name, the name code and the calling code. */
        void filter(String query) {
            String q = query.trim().toLowerCase(Locale.ENGLISH).replace("+", "");
            shown.clear();
            for (Country country : getCountries(getContext())) {
                if (country.name.toLowerCase(Locale.ENGLISH).contains(q) || country.nameCode.toLowerCase(Locale.ENGLISH).startsWith(q) || country.phoneCode.startsWith(q)) {
                    shown.add(country);
                }
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_country_tile, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Country country = shown.get(position);
            holder.name.setText(country.name + " (" + country.nameCode + ")");
            holder.code.setText("+" + country.phoneCode);
            holder.itemView.setOnClickListener(v -> onCountryClick.onClick(country));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }

        final class Holder extends RecyclerView.ViewHolder {
            final TextView name, code;

            Holder(View view) {
                super(view);
                name = view.findViewById(R.id.textView_countryName);
                code = view.findViewById(R.id.textView_code);
                view.findViewById(R.id.image_flag).setVisibility(GONE);
            }
        }
    }
}
