/*
 * Shows and edits a company account's profile: name fields, account type, fiscal code or personal
 * ID (CNP), logo and main location, and opens sub-screens for the description, after-apply email
 * and photos. onCreate reads the CompanyProfile from the intent and works out isNewProfile. initUI
 * then fills the views from that profile, and it runs again after every account-type switch. Logo
 * upload, type switching, location saving and profile saving each call the app's API client with a
 * handler that shows and hides a progress overlay. Those handlers either replace or patch the
 * shared companyProfile field. Pressing back or saving successfully hands the current
 * companyProfile back to the caller as a RESULT_OK extra.
 */
package ro.cyvivan.app.modules.company.profile;

import android.graphics.drawable.Drawable;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.components.eventmanager.Event;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.models.common.CountryCode;
import ro.cyvivan.app.models.company.CompanyLocation;
import ro.cyvivan.app.models.company.CompanyProfile;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.util.DialogUtils;
import ro.cyvivan.app.modules.common.util.RealPathUtil;
import ro.cyvivan.app.modules.common.util.zLog;
import ro.cyvivan.app.modules.company.addjob.api.CompanyLocationsResponse;
import ro.cyvivan.app.modules.company.profile.adapter.FiscalCodePrefixAdapter;

public class CompanyProfileEditModeActivity extends BaseActivity {
	private static final String TAG = CompanyProfileEditModeActivity.class.getSimpleName();

	@BindView(R.id.first_name_wrapper) TextInputLayout firstNameWrapper;
	@BindView(R.id.last_name_wrapper) TextInputLayout lastNameWrapper;
	@BindView(R.id.company_type) Spinner companyTypeSpinner;
	@BindView(R.id.company_name_wrapper) TextInputLayout companyNameWrapper;
	@BindView(R.id.fiscal_code_layout) LinearLayout fiscalCodeLayout;
	@BindView(R.id.fiscal_code_prefix) Spinner fiscalCodePrefixSpinner;
	@BindView(R.id.fiscal_code_number_wrapper) TextInputLayout fiscalCodeNumberWrapper;
	@BindView(R.id.cnp) TextInputLayout cnpWrapper;
	@BindView(R.id.company_description) TextView description;
	@BindView(R.id.company_location_wrapper) TextInputLayout locationWrapper;
	@BindView(R.id.company_location) AutoCompleteTextView location;
	@BindView(R.id.clear_company_location) ImageView clearCompanyLocation;
	@BindView(R.id.company_logo) ImageView logo;
	@BindView(R.id.company_after_apply_email) TextView afterApplyEmail;
	@BindView(R.id.company_photos) TextView photos;

	/**
	 * Prefix list from the app's static data. It feeds the prefix spinner's adapter and is also
	 * searched with indexOf to select an entry, so both uses must refer to this same list.
	 */
	private ArrayList<CountryCode> countryCodes;
	/**
	 * Working copy of the profile. Sub-screen results, type switches and saves replace it whole;
	 * logo uploads and location saves only patch single fields on it.
	 */
	private CompanyProfile companyProfile;

	/**
	 * Adapters are kept in fields so that repeated initUI calls can reuse them instead of building
	 * new ones.
	 */
	private ArrayAdapter<String> companyTypesAdapter;
	private FiscalCodePrefixAdapter fiscalCodesAdapter;
	private CompanyLocationSuggestionsAdapter locationSuggestionsAdapter;

	/**
	 * Set once in onCreate and not recomputed after a type switch. It travels in the
	 * saveCompanyProfile event after a successful save.
	 */
	private boolean isNewProfile = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");
		setContentView(R.layout.activity_company_profile_edit_mode);
		setActivityTitle(getString(R.string.change));

		companyProfile = getIntent().getParcelableExtra("EXTRA_COMPANY_PROFILE");
		// With no profile extra, the activity finishes and initUI never runs, so nothing below
		// touches a null profile.
		if (companyProfile == null) {
			zLog.d(TAG, "companyProfile is null");
			finish();
		} else {
			countryCodes = getApp().getStaticData().getPrefixes();
			// A profile counts as new when its identifying value is empty. For example, a real
			// company whose fiscal code exists but has number "" gives true, while a personal
			// account is new only when its CNP is empty.
			if (companyProfile.isRealCompany())
				isNewProfile = (companyProfile.getFiscalCode() == null) || TextUtils.isEmpty(companyProfile.getFiscalCode().getNumber());
			else
				isNewProfile = TextUtils.isEmpty(companyProfile.getCnp());
			initUI();
		}
	}

	/**
	 * Safe to call more than once: adapters are guarded by null checks, listeners are replaced,
	 * and the location watcher is removed before it is added again. Fields whose profile value is
	 * empty are left as they are rather than cleared.
	 */
	private void initUI() {
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setupLogo();

		/* Begin of personal - company info */
		firstNameWrapper.setHint(getString(R.string.account_firstname));
		if (!TextUtils.isEmpty(companyProfile.getFirstName()))
			firstNameWrapper.getEditText().setText(companyProfile.getFirstName());
		lastNameWrapper.setHint(getString(R.string.account_lastname));
		if (!TextUtils.isEmpty(companyProfile.getLastName()))
			lastNameWrapper.getEditText().setText(companyProfile.getLastName());

		/* Company type */
		ArrayList<String> companyTypes = new ArrayList<>();
		companyTypes.add(getString(R.string.account_company_type_pf));
		companyTypes.add(getString(R.string.account_company_type_pj));
		if (companyTypesAdapter == null) {
			companyTypesAdapter = new ArrayAdapter<>(this, R.layout.list_item_spinner_view, companyTypes);
			companyTypesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			companyTypeSpinner.setAdapter(companyTypesAdapter);
		}
		// The spinner is only enabled when the profile allows changing the account.
		companyTypeSpinner.setSelection(companyProfile.isRealCompany() ? 1 : 0, false);
		companyTypeSpinner.setEnabled(companyProfile.canChangeAccount());
		companyTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// A switch is requested only when the chosen position disagrees with the current
				// type. For example, a real company at index 1 whose user picks 0 triggers
				// switchCompanyType; re-selecting the matching index does nothing.
				if ((companyProfile.isRealCompany() && position == 0) || (!companyProfile.isRealCompany() && position == 1)) {
					switchCompanyType();
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		/* Company name */
		companyNameWrapper.setHint(getString(R.string.company_name));
		if (!TextUtils.isEmpty(companyProfile.getCompanyName()))
			companyNameWrapper.getEditText().setText(companyProfile.getCompanyName());
		// The company name and fiscal code fields show only for real companies, and the CNP field
		// shows only for personal accounts.
		companyNameWrapper.setVisibility(companyProfile.isRealCompany() ? View.VISIBLE : View.GONE);

		/* Fiscal code / CNP */
		fiscalCodeLayout.setVisibility(companyProfile.isRealCompany() ? View.VISIBLE : View.GONE);
		// The adapter is created once but attached to the spinner on every initUI call.
		if (fiscalCodesAdapter == null)
			fiscalCodesAdapter = new FiscalCodePrefixAdapter(this, countryCodes);
		fiscalCodePrefixSpinner.setAdapter(fiscalCodesAdapter);
		CountryCode selectedCountryCode;
		// Without a stored fiscal code state, the prefix defaults to the "RO" entry.
		if (companyProfile.getFiscalCode() != null && !TextUtils.isEmpty(companyProfile.getFiscalCode().getState()))
			selectedCountryCode = getCountryCodeByAbrev(companyProfile.getFiscalCode().getState());
		else
			selectedCountryCode = getCountryCodeByAbrev("RO");
		// getCountryCodeByAbrev returns null when nothing matches, and then the spinner keeps its
		// current selection. A match comes from countryCodes itself, so indexOf finds it.
		if (selectedCountryCode != null) {
			fiscalCodePrefixSpinner.setSelection(countryCodes.indexOf(selectedCountryCode));
		}
		// When the account can't be changed, the prefix and number stay visible but can't be
		// edited.
		fiscalCodePrefixSpinner.setEnabled(companyProfile.canChangeAccount());
		fiscalCodeNumberWrapper.setHint(getString(R.string.account_cui));
		fiscalCodeNumberWrapper.getEditText().setEnabled(companyProfile.canChangeAccount());
		if (companyProfile.getFiscalCode() != null && !TextUtils.isEmpty(companyProfile.getFiscalCode().getNumber()))
			fiscalCodeNumberWrapper.getEditText().setText(companyProfile.getFiscalCode().getNumber());

		cnpWrapper.setHint(getString(R.string.account_cnp));
		cnpWrapper.getEditText().setEnabled(companyProfile.canChangeAccount());
		if (!TextUtils.isEmpty(companyProfile.getCnp()))
			cnpWrapper.getEditText().setText(companyProfile.getCnp());
		cnpWrapper.setVisibility(companyProfile.isRealCompany() ? View.GONE : View.VISIBLE);

		/* Company description */
		description.setText(getString(R.string.company_description));
		// All three sub-screens use request code 617. Their result replaces companyProfile in
		// onActivityResult.
		description.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(CompanyProfileEditModeActivity.this, CompanyDescriptionActivity.class);
				i.putExtra("EXTRA_COMPANY_PROFILE", companyProfile);
				startActivityForResult(i, 617);
			}
		});
		/* Company location */
		locationWrapper.setHint(getString(R.string.cv_location));
		// Only the first saved location's address is shown, and only when at least one location
		// exists.
		if (companyProfile.getLocations().size() > 0)
			locationWrapper.getEditText().setText(companyProfile.getLocations().get(0).getAddress());
		location.setDropDownVerticalOffset(8);
		// Anchors the suggestion dropdown to the whole wrapper instead of just the text field.
		location.setDropDownAnchor(locationWrapper.getId());
		if (locationSuggestionsAdapter == null) {
			locationSuggestionsAdapter = new CompanyLocationSuggestionsAdapter(this);
			location.setAdapter(locationSuggestionsAdapter);
		}
		// Removing the watcher first stops repeated initUI calls from stacking watchers, which
		// would send one suggestion request per watcher on every edit.
		location.removeTextChangedListener(locationSuggestionTextWatcher);
		location.addTextChangedListener(locationSuggestionTextWatcher);

		// Picking a suggestion saves it to the server right away; there is no separate confirm
		// step.
		location.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CompanyLocation loc = (CompanyLocation) parent.getAdapter().getItem(position);
				saveCompanyLocation(loc);
			}
		});

		clearCompanyLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearLocationText();
			}
		});

		afterApplyEmail.setText(getString(R.string.company_after_apply_email));
		afterApplyEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(CompanyProfileEditModeActivity.this, CompanyAfterApplyEmailActivity.class);
				i.putExtra("EXTRA_COMPANY_PROFILE", companyProfile);
				startActivityForResult(i, 617);
			}
		});

		photos.setText(getString(R.string.company_photos));
		photos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(CompanyProfileEditModeActivity.this, CompanyImagesActivity.class);
				i.putExtra("EXTRA_COMPANY_PROFILE", companyProfile);
				startActivityForResult(i, 617);
			}
		});
	}

	/**
	 * The logo appears only for real companies. A remote logo becomes visible once Glide delivers
	 * it; if the load fails, visibility stays as it was. Both listener methods return false so
	 * Glide still applies its normal handling. Without a logo URL, the default company image is
	 * shown. Called again after a logo upload succeeds.
	 */
	private void setupLogo() {
		if (!companyProfile.isRealCompany()) {
			logo.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(companyProfile.getCompanyLogo())) {
				Glide.with(this)
				     .load(companyProfile.getCompanyLogo())
				     .listener(new RequestListener<Drawable>() {
					     @Override
					     public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						     return false;
					     }

					     @Override
					     public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						     logo.setVisibility(View.VISIBLE);
						     return false;
					     }
				     }).into(logo);
			} else {
				logo.setImageResource(R.drawable.profile_pic_company);
				logo.setVisibility(View.VISIBLE);
			}
			// Tapping the logo asks for storage read permission first (request code 13) and opens
			// the picker only once permission is granted.
			logo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!isStoragePermissionGranted())
						ActivityCompat.requestPermissions(CompanyProfileEditModeActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
					else
						openImageIntent();
				}
			});
		}
	}

	protected boolean isStoragePermissionGranted() {
		return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 13 && isStoragePermissionGranted()) {
			openImageIntent();
		}
	}

	/**
	 * Lets the user pick any image through a system chooser. The result arrives in
	 * onActivityResult under request code 666.
	 */
	private void openImageIntent() {
		Intent galleryIntent = new Intent();
		galleryIntent.setType("image/*");
		galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
		Intent chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.msg_select_picture_source));
		startActivityForResult(chooserIntent, 666);
	}

	/**
	 * On success, only the logo URL from the response is copied into companyProfile; every other
	 * field keeps its local value. setupLogo then reloads the image.
	 */
	private void uploadLogo(File f) throws FileNotFoundException {
		getApp().getApiClient().uploadCompanyLogo(f, new CyviVanApiResponseHandler<CompanyProfile>(this, CompanyProfile.class) {
			@Override
			public void onStart() {
				super.onStart();
				ProgressOverlay.getInstance(CompanyProfileEditModeActivity.this).show();
			}

			@Override
			public void onSuccess(ApiResponseInterface<CompanyProfile> response) {
				final CompanyProfile tmpCompanyProfile = response.getData();
				companyProfile.setCompanyLogo(tmpCompanyProfile.getCompanyLogo());
				setupLogo();
			}

			@Override
			public void onFailure(ApiResponseInterface<CompanyProfile> response) {
				DialogUtils.buildErrorDialog(CompanyProfileEditModeActivity.this, response.getMessage()).show();
			}

			@Override
			public void onFinish() {
				ProgressOverlay.getInstance(CompanyProfileEditModeActivity.this).hide();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 617:
					zLog.d(TAG, "coming back, new [companyProfile]");
					// A returned profile replaces the working copy only when the extra is present.
					if (data.getParcelableExtra("EXTRA_COMPANY_PROFILE") != null)
						companyProfile = data.getParcelableExtra("EXTRA_COMPANY_PROFILE");
					break;
				case 666:
					// The content Uri is turned into a file path with RealPathUtil before upload.
					// A FileNotFoundException from uploadLogo is shown as an error dialog.
					Uri imageUri = data.getData();
					if (imageUri != null) {
						try {
							uploadLogo(new File(RealPathUtil.getPath(this, imageUri)));
						} catch (FileNotFoundException e) {
							DialogUtils.buildErrorDialog(this, e.getMessage()).show();
						}
					}
					break;
			}
		}
	}

	/**
	 * Linear scan by abbreviation that returns the first match. It returns null for an empty
	 * abbreviation or when no code matches.
	 */
	private CountryCode getCountryCodeByAbrev(String abrev) {
		if (!TextUtils.isEmpty(abrev)) {
			for (CountryCode code : countryCodes) {
				if (code.getAbrev().equals(abrev))
					return code;
			}
		}
		return null;
	}

	private TextWatcher locationSuggestionTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// isPerformingCompletion is true while the view fills in a chosen suggestion. Skipping
			// it stops a selection from starting a new search.
			if (!location.isPerformingCompletion()) {
				loadLocationSuggestions(s.toString());
			}
		}
	};

	/**
	 * Sends no parameters; the server flips the type. On success the profile is replaced (if data
	 * came back) and the UI is rebuilt. On failure the UI is rebuilt from the unchanged profile,
	 * which moves the spinner back to the previous type.
	 */
	private void switchCompanyType() {
		getApp().getApiClient().switchCompanyType(new CyviVanApiResponseHandler<CompanyProfile>(this, CompanyProfile.class) {
			@Override
			public void onStart() {
				super.onStart();
				ProgressOverlay.getInstance(CompanyProfileEditModeActivity.this).show();
			}

			@Override
			public void onSuccess(ApiResponseInterface<CompanyProfile> response) {
				if (response.getData() != null)
					companyProfile = response.getData();
				initUI();
			}

			@Override
			public void onFailure(ApiResponseInterface<CompanyProfile> response) {
				DialogUtils.buildErrorDialog(CompanyProfileEditModeActivity.this, response.getMessage()).show();
				initUI();
			}

			@Override
			public void onFinish() {
				ProgressOverlay.getInstance(CompanyProfileEditModeActivity.this).hide();
			}
		});
	}

	private void loadLocationSuggestions(String query) {
		// Queries shorter than two characters are ignored. For example, after clearLocationText
		// the watcher sees "" (length 0) and sends no request. No overlay is shown for these
		// requests.
		if ((query != null) && (query.length() > 1)) {
			getApp().getApiClient().autocompleteCompanyLocations(query, new CyviVanApiResponseHandler<CompanyLocationsResponse>(CompanyProfileEditModeActivity.this, CompanyLocationsResponse.class) {

				@Override
				public void onSuccess(ApiResponseInterface<CompanyLocationsResponse> response) {
					// Each response replaces the suggestions entirely. An empty or missing list
					// leaves the adapter cleared.
					locationSuggestionsAdapter.clear();
					if ((response.getData().getLocations() != null) && (response.getData().getLocations().size() > 0)) {
						locationSuggestionsAdapter.addAll(response.getData().getLocations());
					}
					locationSuggestionsAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * The address parameter comes from getPlace(), while the field shows getAddress() values. On
	 * success only the location list is copied into companyProfile, and any server message appears
	 * as a toast. On failure the text is cleared after the error dialog.
	 */
	private void saveCompanyLocation(CompanyLocation companyLocation) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("address", companyLocation.getPlace());
		params.put("lat", companyLocation.getLat());
		params.put("lng", companyLocation.getLng());

		getApp().getApiClient().saveCompanyLocation(params, new CyviVanApiResponseHandler<CompanyProfile>(this, CompanyProfile.class) {
			@Override
			public void onStart() {
				super.onStart();
				ProgressOverlay.getInstance(CompanyProfileEditModeActivity.this).show();
			}

			@Override
			public void onSuccess(ApiResponseInterface<CompanyProfile> response) {
				companyProfile.setLocations(response.getData().getLocations());
				if (!TextUtils.isEmpty(response.getMessage())) {
					Toast.makeText(CompanyProfileEditModeActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(ApiResponseInterface<CompanyProfile> response) {
				DialogUtils.buildErrorDialog(CompanyProfileEditModeActivity.this, response.getMessage()).show();
				clearLocationText();
			}

			@Override
			public void onFinish() {
				ProgressOverlay.getInstance(CompanyProfileEditModeActivity.this).hide();
			}
		});
	}

	/**
	 * The popup is dismissed only if it is showing. Setting empty text also fires the watcher,
	 * which then ignores the empty query.
	 */
	private void clearLocationText() {
		location.setText("");
		if (location.isPopupShowing())
			location.dismissDropDown();
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	/**
	 * Returns RESULT_OK with whatever companyProfile holds at that moment, including any patches
	 * made since the screen opened.
	 */
	private void goBack() {
		Intent i = new Intent();
		i.putExtra("EXTRA_COMPANY_PROFILE", companyProfile);
		setResult(Activity.RESULT_OK, i);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The proceed item from this menu is the only one handled locally, and it starts
		// saveProfileDetails.
		getMenuInflater().inflate(R.menu.auth, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_proceed:
				saveProfileDetails();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return false;
	}

	private void saveProfileDetails() {
		// All inputs are trimmed, so whitespace-only entries count as empty.
		String firstName = firstNameWrapper.getEditText().getText().toString().trim();
		String lastName = lastNameWrapper.getEditText().getText().toString().trim();
		String companyName = companyNameWrapper.getEditText().getText().toString().trim();
		CountryCode selectedCountryCode = (CountryCode) fiscalCodePrefixSpinner.getSelectedItem();
		// Stays empty when no prefix is selected, so the fiscal code is then sent as the bare
		// number.
		String fiscalCodePrefix = "";
		if (selectedCountryCode != null)
			fiscalCodePrefix = selectedCountryCode.getAbrev();
		String fiscalCodeNumber = fiscalCodeNumberWrapper.getEditText().getText().toString().trim();

		String cnp = cnpWrapper.getEditText().getText().toString().trim();

		// First and last name are always required. Real companies also need a company name and
		// fiscal code number; personal accounts need a CNP.
		boolean ok = !(TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName));
		if (ok) {
			if (companyProfile.isRealCompany()) {
				ok = !(TextUtils.isEmpty(companyName) || TextUtils.isEmpty(fiscalCodeNumber));
			} else {
				ok = !TextUtils.isEmpty(cnp);
			}
		}

		if (!ok) {
			DialogUtils.buildErrorDialog(this, getString(R.string.msg_all_fields_mandatory)).show();
		} else {
			// Only the fields for the current type are sent. For example, prefix "RO" with number
			// "123" sends fiscalCode "RO123".
			HashMap<String, Object> params = new HashMap<>();
			params.put("firstName", firstName);
			params.put("lastName", lastName);
			if (companyProfile.isRealCompany()) {
				params.put("companyName", companyName);
				params.put("fiscalCode", fiscalCodePrefix + fiscalCodeNumber);
			} else {
				params.put("cnp", cnp);
			}

			getApp().getApiClient().saveCompanyProfile(params, new CyviVanApiResponseHandler<CompanyProfile>(this, CompanyProfile.class) {
				@Override
				public void onStart() {
					super.onStart();
					ProgressOverlay.getInstance(CompanyProfileEditModeActivity.this).show();
				}

				@Override
				public void onSuccess(ApiResponseInterface<CompanyProfile> response) {
					// On success, the returned profile replaces the working copy, the save event
					// is published with isNewProfile, and goBack returns the new profile to the
					// caller.
					companyProfile = response.getData();
					getApp().publishEvent(new Event("saveCompanyProfile", isNewProfile));
					goBack();
				}

				@Override
				public void onFailure(ApiResponseInterface<CompanyProfile> response) {
					// For status code 1034, the runnable passed to the error dialog returns
					// RESULT_OK with EXTRA_LOGOUT set to true and no profile extra, then finishes.
					// Every other failure only shows the message.
					if (response.getStatusCode() == 1034) {
						Runnable r = new Runnable() {
							@Override
							public void run() {
								Intent i = new Intent();
								i.putExtra("EXTRA_LOGOUT", true);
								setResult(Activity.RESULT_OK, i);
								finish();
							}
						};
						DialogUtils.buildErrorDialog(CompanyProfileEditModeActivity.this, response.getMessage(), r).show();
					} else
						DialogUtils.buildErrorDialog(CompanyProfileEditModeActivity.this, response.getMessage()).show();
				}

				@Override
				public void onFinish() {
					ProgressOverlay.getInstance(CompanyProfileEditModeActivity.this).hide();
				}
			});
		}
	}
}
