/*
 * Shows an "about us" screen: it inflates a layout, fills a RecyclerView with a fixed 25-entry
 * history timeline of captions and years, and wires a row of contact buttons. Most contact buttons
 * open a yes/no AlertDialog through showDialog and store a numeric code in the shared
 * pendingAction field. Accepting the dialog passes that code to resultDialogOk, which starts a
 * call, map, email, SMS, messaging or browser intent. The timeline list belongs to the fragment
 * and setupRec rebuilds it from scratch on each onCreateView. The helpers that start activities
 * need the fragment to be attached, because they use requireContext or the fragment's
 * startActivity.
 */
package info.zenveza.go.id.pdam.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.adapter.SejarahAdapter;
import info.zenveza.go.id.pdam.model.Sejarah;
import info.zenveza.go.id.pdam.model.SejarahOrientation;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The button fields are assigned on each onCreateView and are read only inside it, so they hold
 * the views of the most recently created layout.
 */
public class TentangKamiFragment extends Fragment {
    ImageButton addressButton;
    ImageButton callButton;
    ImageButton faxButton;
    ImageButton emailButton;
    ImageButton callCenterButton;
    ImageButton facebookButton;
    ImageButton twitterButton;
    ImageButton instagramButton;
    ImageButton whatsappButton;
    ImageButton callCenterJamButton;
    ImageButton websiteButton;

    private ImageButton imgBack;
    private RecyclerView recSejarah;
    /**
     * A new adapter is created on each setupRec call, replacing the previous one.
     */
    private SejarahAdapter sejarahAdapter;
    // Action run by resultDialogOk when the confirmation dialog is accepted
    Integer pendingAction = 0;
    /**
     * Backing list for sejarahAdapter; being final, the same instance lives across view
     * recreation, which is why setupRec clears it before refilling.
     */
    private final List<Sejarah> sejarahItems = new ArrayList<>();

    /**
     * Opens a chat with a fixed number through an https API link, restricted to the package named
     * on the intent; if nothing on the device resolves the intent, a toast is shown instead.
     */
    private void openWhatsApp() {
        PackageManager packageManager = requireContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);

        try {
            // URLEncoder.encode declares the checked UnsupportedEncodingException, which is why
            // the block sits in try/catch; encoding keeps characters like spaces or & in the text
            // from breaking the query string.
            String url = "https://api.whatsapp.com/send?phone="+ "+628120000001" +"&text=" + URLEncoder.encode("", "UTF-8");
            // Restricting the intent to one package means resolveActivity below finds a match only
            // when that app is installed, instead of falling back to a browser.
            intent.setPackage("com.whatsapp");
            intent.setData(Uri.parse(url));
            // Checking first avoids the ActivityNotFoundException that startActivity throws when
            // no activity matches the intent.
            if (intent.resolveActivity(packageManager) != null) {
                requireContext().startActivity(intent);
            } else {
                Toast.makeText(getContext(), "Aplikasi Whatssapp Tidak Ditemukan", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure is only logged; the user gets no feedback.
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the 25-item history timeline. The order matters: the adapter is attached while the
     * list is still empty and the items are added afterwards, so the notifyDataSetChanged call at
     * the end is what makes the RecyclerView show them.
     */
    private void setupRec() {
        // Clearing first stops a second call, for example when onCreateView runs again after the
        // view is recreated, from appending a duplicate set of 25 entries.
        sejarahItems.clear();
        sejarahAdapter = new SejarahAdapter(sejarahItems,getContext());
        recSejarah.setItemAnimator(new DefaultItemAnimator());
        recSejarah.setNestedScrollingEnabled(true);
        recSejarah.setAdapter(sejarahAdapter);

        // The bound 25 matches cases 0 to 24, so every item gets all four fields set. Orientation
        // alternates, with even indices LEFT and odd ones RIGHT. For example, i=3 gives RIGHT with
        // year 1906, so the timeline zigzags.
        for (int i = 0; i < 25 ; i++) {
            Sejarah data = new Sejarah();
            // The image flag follows no pattern: only indices 0, 1, 2, 7, 12, 18, 19, 23 and 24
            // set it true, nine entries in all.
            switch (i){
                case 0:
                    data.setOrientation(SejarahOrientation.LEFT);
                    data.setCaption("Penyediaan pertama air minum untuk Kota Surabaya pertama yang diperoleh dari sumber mata air desa Purut di Kabupaten Pasuruan dan diangkut menggunakan Kereta Api");
                    data.setTahun("1890");
                    data.setImageShow(true);
                    break;
                case 1:
                    data.setOrientation(SejarahOrientation.RIGHT);
                    // The captions for indices 1, 2 and 18 come from string resources rather than
                    // literals. getString needs the fragment to be attached, which holds when this
                    // runs from onCreateView.
                    data.setCaption(getString(R.string.sejarah2));
                    data.setTahun("1901");
                    data.setImageShow(true);
                    break;
                case 2:
                    data.setOrientation(SejarahOrientation.LEFT);
                    data.setCaption(getString(R.string.sejarah3));
                    data.setTahun("1903");
                    data.setImageShow(true);
                    break;
                case 3:
                    data.setOrientation(SejarahOrientation.RIGHT);
                    data.setCaption("Jumlah Pelanggan mencapai ± 1.500 sambungan");
                    data.setTahun("1906");
                    data.setImageShow(false);
                    break;
                case 4:
                    data.setOrientation(SejarahOrientation.LEFT);
                    data.setCaption("IPAM Ngagel I di bangun dengan kapasitas 60 liter/detik.");
                    data.setTahun("1922");
                    data.setImageShow(false);
                    break;
                case 5:
                    data.setOrientation(SejarahOrientation.RIGHT);
                    data.setCaption("Pembangunan sistem penyediaan air Umbulan untuk memenuhi kebutuhan air minum Kota Surabaya. Pekerjaan meliputi pembangunan rumah pompa baru beserta aksesorisnya.");
                    data.setTahun("1932");
                    data.setImageShow(false);
                    break;
                case 6:
                    data.setOrientation(SejarahOrientation.LEFT);
                    data.setCaption("Peningkatan kapasitas IPAM Ngagel I menjadi 180 liter/detik.");
                    data.setTahun("1942");
                    data.setImageShow(false);
                    break;
                case 7:
                    data.setOrientation(SejarahOrientation.RIGHT);
                    data.setCaption("Perusahaan Air Minum diserahkan pada Pemerintah Republik Indonesia (Kota Praja Surabaya).");
                    data.setTahun("1950");
                    data.setImageShow(true);
                    break;
                case 8:
                    data.setOrientation(SejarahOrientation.LEFT);
                    data.setCaption("Peningkatan kapasitas IPAM Ngagel I menjadi 350 liter/detik.");
                    data.setTahun("1954");
                    data.setImageShow(false);
                    break;
                case 9:
                    data.setOrientation(SejarahOrientation.RIGHT);
                    data.setCaption("Pembangunan IPAM Ngagel II kapasitas 1.000 liter/detik, didesain & dilaksanakan oleh F.A. Degremont (Perancis).");
                    data.setTahun("1959");
                    data.setImageShow(false);
                    break;
                case 10:
                    data.setOrientation(SejarahOrientation.LEFT);
                    data.setCaption("Perusahaan Air Minum disahkan sebagai Perusahaan Daerah dengan Perda No. 7 tanggal 30 Maret 1976.");
                    data.setTahun("1976");
                    data.setImageShow(false);
                    break;

                case 11:
                    data.setOrientation(SejarahOrientation.RIGHT);
                    data.setCaption("Peningkatan kapasitas IPAM Ngagel I menjadi 500 lt/dt.");
                    data.setTahun("1977");
                    data.setImageShow(false);
                    break;

                case 12:
                    data.setOrientation(SejarahOrientation.LEFT);
                    data.setCaption("Pengalihan status menjadi Perusahaan Daerah Air Minum dari Dinas Air Minum berdasarkan SK Walikotamadya Dati II Surabaya No. 657/WK/77 tanggal 30 Desember 1977.");
                    data.setTahun("1978");
                    data.setImageShow(true);
                    break;

                case 13:
                    data.setOrientation(SejarahOrientation.RIGHT);
                    data.setCaption("Peningkatan kapasitas IPAM Ngagel I menjadi 1.000 lt/dt.");
                    data.setTahun("1980");
                    data.setImageShow(false);
                    break;

                case 14:
                    data.setOrientation(SejarahOrientation.LEFT);
                    data.setCaption("Pembangunan IPAM Ngagal III kapasitas 1.000 lt/dt dgn lisensi dari Neptune Microfloc (Amerika Serikat).");
                    data.setTahun("1982");
                    data.setImageShow(false);
                    break;

                case 15:
                    data.setOrientation(SejarahOrientation.RIGHT);
                    data.setCaption("Pembangunan IPAM Karangpilang I dengan kapasitas 1.000 lt/dt dengan dana Loan IBRD No. 2632 IND.");
                    data.setTahun("1990");
                    data.setImageShow(false);
                    break;

                case 16:
                    data.setOrientation(SejarahOrientation.LEFT);
                    data.setCaption("Pembangunan gedung kantor PDAM yang terletak di Jl. Contoh No. 1 yg dibiayai dana PDAM murni.");
                    data.setTahun("1991");
                    data.setImageShow(false);
                    break;

                case 17:
                    data.setOrientation(SejarahOrientation.RIGHT);
                    data.setCaption("Peningkatan kapasitas IPAM Ngagel I menjadi 1.500 lt/dt.");
                    data.setTahun("1994");
                    data.setImageShow(false);
                    break;

                case 18:
                    data.setOrientation(SejarahOrientation.LEFT);
                    data.setCaption(getString(R.string.sejarah18));
                    data.setTahun("1996");
                    data.setImageShow(true);
                    break;

                case 19:
                    data.setOrientation(SejarahOrientation.RIGHT);
                    // Captions 19 and 23 hold two starred points separated by a blank line through
                    // the embedded \n\n.
                    data.setCaption("* Peningkatan kapasitas IPAM Ngagel III menjadi 1.500 lt/dt. \n\n*Produksi awal 500 l/dt IPAM Karangpilang II didistribusikan ke pelanggan");
                    data.setTahun("1997");
                    data.setImageShow(true);
                    break;

                case 20:
                    data.setOrientation(SejarahOrientation.LEFT);
                    data.setCaption("Pembangunan IPAM Karangpilang II dengan kapasitas 2.000 lt/dt telah selesai.");
                    data.setTahun("1999");
                    data.setImageShow(false);
                    break;

                case 21:
                    data.setOrientation(SejarahOrientation.RIGHT);
                    data.setCaption("Pekerjaan peningkatan kapasitas IPAM Karangpilang II menjadi 2.500 lt/dt dimulai.");
                    data.setTahun("2001");
                    data.setImageShow(false);
                    break;

                case 22:
                    data.setOrientation(SejarahOrientation.LEFT);
                    data.setCaption("Peningkatan kapasitas IPAM Ngagel III menjadi 1.750 lt/dt.");
                    data.setTahun("2005");
                    data.setImageShow(false);
                    break;

                case 23:
                    data.setOrientation(SejarahOrientation.RIGHT);
                    data.setCaption("* Peningkatan kapasitas IPAM Karangpilang I menjadi 1.450 lt/dt \n\n* Peningkatan kapasitas IPAM Karangpilang II menjadi 2.750 lt/dt");
                    data.setTahun("2006");
                    data.setImageShow(true);
                    break;

                case 24:
                    data.setOrientation(SejarahOrientation.LEFT);
                    data.setCaption("Pembangunan IPAM Karangpilang III dengan kapasitas 2.000 lt/dt");
                    data.setTahun("2009");
                    data.setImageShow(true);
                    break;
            }

            // Items are added in index order, so the list position equals the case number and the
            // timeline reads from the oldest year to the newest.
            sejarahItems.add(data);
        }
        // A single full refresh covers all 25 insertions, instead of one notification per item.
        sejarahAdapter.notifyDataSetChanged();
    }

    /**
     * Places a call directly with ACTION_CALL, which needs the runtime CALL_PHONE permission. When
     * the permission is not granted, the method returns silently without requesting it, so the
     * user sees neither a call nor a message.
     */
    public void callNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // For example, "0310000002" becomes the URI tel:0310000002.
        intent.setData(Uri.parse("tel:"+phoneNumber));

        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            startActivity(intent);
        }
    }

    /**
     * Opens a map application at fixed coordinates; z=16 in the geo URI is the zoom level. Unlike
     * openWhatsApp, the intent is started without a resolveActivity check, so startActivity throws
     * ActivityNotFoundException when no installed activity matches the package and URI.
     */
    public void mapsAlamat() {
        Uri gmmIntentUri =  Uri.parse("geo:0.0000000,0.0000000?z=16");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }


    /**
     * Inflates the layout, binds the views, loads the header image, builds the timeline and
     * attaches the click listeners. Each contact listener only shows a dialog and sets
     * pendingAction; the real action runs later, when the user confirms.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_tentang_kami, container, false);

        // Changes the soft-input mode of the host activity's whole window, not just this fragment,
        // so the keyboard stays hidden on this screen.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        addressButton = view.findViewById(R.id.btnAlamat);
        callButton = view.findViewById(R.id.btnCall);
        faxButton = view.findViewById(R.id.btnFax);
        emailButton = view.findViewById(R.id.btnEmail);
        callCenterButton = view.findViewById(R.id.btnCallCenter);
        facebookButton = view.findViewById(R.id.btnFb);
        twitterButton = view.findViewById(R.id.btnTwitter);
        instagramButton = view.findViewById(R.id.btnIg);
        websiteButton = view.findViewById(R.id.btnWeb);
        whatsappButton = view.findViewById(R.id.btnHumas);
        callCenterJamButton = view.findViewById(R.id.btnCallCenterJam);
        recSejarah =  view.findViewById(R.id.rec_sejarah);
        imgBack =  view.findViewById(R.id.img_back);

        ImageView header = view.findViewById(R.id.img_header);
        // Glide.with(this) ties the request to this fragment's lifecycle, so it is paused and
        // cleared along with the fragment; the header_new drawable is set as the placeholder.
        Glide.with(this)
                .load("")
                .placeholder(ContextCompat.getDrawable(requireContext(),R.drawable.header_new))
                .into(header);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity rather than popping the fragment, so this
                // screen is left by closing its activity.
                requireActivity().finish();
            }
        });

        // setupRec must run after recSejarah is found above, because it attaches the adapter to
        // that view.
        setupRec();

        addressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("Lihat kantor Perusahaan Air Contoh di Maps?");
                // pendingAction is set after showDialog returns. show() does not block, and the
                // positive button reads the field only when it is clicked, so the code is in place
                // before the user can confirm. Each tap overwrites the previous code.
                pendingAction = 1;
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("Hubungi kantor Perusahaan Air Contoh?");
                pendingAction = 2;
            }
        });
        callCenterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("Hubungi Call Center Perusahaan Air Contoh?");
                pendingAction = 6;
            }
        });
        faxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 3;
            }
        });
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("Kirim email ke Perusahaan Air Contoh?");
                pendingAction = 5;
            }
        });

        websiteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("Buka website Perusahaan Air Contoh?");
                pendingAction = 7;
            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("Buka Facebook Perusahaan Air Contoh?");
                pendingAction = 8;
            }
        });
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("Buka Instagram Perusahaan Air Contoh?");
                // The codes do not follow button order (Instagram is 12, Twitter is 9), so check
                // the cases in resultDialogOk when adding a button.
                pendingAction = 12;
            }
        });
        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("Buka Twitter Perusahaan Air Contoh?");
                pendingAction = 9;
            }
        });
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("Kirim Whatsapp ke Perusahaan Air Contoh?");
                // Code 10 leads to openWhatsApp, which handles a missing app with a toast.
                pendingAction = 10;
            }
        });

        callCenterJamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("Hubungi Call Center Bebas Pulsa Perusahaan Air Contoh?");
                // Code 11 dials the toll-free number, which differs from code 6 used by the
                // regular call-center button.
                pendingAction = 11;
            }
        });



        return view;
    }

    /**
     * Opens any URL with ACTION_VIEW and no package restriction, so the system picks a browser or
     * an app registered for that link. There is no resolve check before starting.
     */
    public void openLink(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);
    }


    /**
     * The parameter shadows the field of the same name; showDialog passes the field's value at
     * click time. A code with no case, such as 0, does nothing. For example, 6 calls callNumber
     * with "0310000003".
     */
    public void resultDialogOk(int pendingAction){
        // The cases are not in numeric order; a switch matches by value, so their order has no
        // effect.
        switch(pendingAction) {
            // Maps kantor PDAM
            case 1:
                mapsAlamat();
                break;
            // Menghubungi kantor PDAM
            case 2:
                callNumber("0310000002");
                break;
            // Kirim SMS
            case 4:
                sendSms();
                break;
            // Menghubungi humas Whatssapp
            case 10:
                openWhatsApp();
                break;
            // Menghubungi Call Center
            case 6:
                callNumber("0310000003");
                break;
            // Menghubungi Call Center
            case 11:
                callNumber("08000000004");
                break;
            // Send Email
            case 5:
                sendEmail();
                break;
            // Akses Website
            case 7:
                openLink("https://contoh.example/");
                break;
            // Open Facebook
            case 8:
                openLink("https://www.facebook.com/contoh.tirta/");
                break;
            // Open Twitter
            case 9:
                openLink("https://twitter.com/tirtacontoh");
                break;
            // Open Instagram
            case 12:
                openLink("https://www.instagram.com/contohtirta/");
                break;
        }
    }


    /**
     * Sends a prefilled text to telno through an smsto: URI restricted to a single package, with
     * the text in the sms_body extra; there is no resolve check before starting.
     */
    public void sendAppMsg(String telno, String msgbody){
        Uri uri = Uri.parse("smsto:"+telno );
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.setPackage("com.whatsapp");
        intent.putExtra("sms_body", msgbody);
        startActivity(intent);
    }

    /**
     * Builds an ACTION_SEND email intent wrapped in a chooser, so the user picks the mail app.
     * EXTRA_EMAIL expects a String array even for one recipient, and the subject and body start
     * empty.
     */
    public void sendEmail(){
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "humas@contoh.example" });
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, ""));
    }

    /**
     * Opens the messaging app with the recipient prefilled, using the legacy mms-sms MIME type and
     * the address and sms_body extras; resultDialogOk reaches it through code 4.
     */
    public void sendSms(){
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address","08120000001");
        smsIntent.putExtra("sms_body","");
        startActivity(smsIntent);
    }

    /**
     * Builds the same intent as sendSms but with a different recipient number.
     */
    public void sendSmsHumas(){
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address","08170000005");
        smsIntent.putExtra("sms_body","");
        startActivity(smsIntent);
    }

    /**
     * Shows a modal confirmation with the given message. "Ya" runs resultDialogOk with whatever
     * pendingAction holds at click time. "Tidak" cancels the dialog and leaves pendingAction
     * unchanged, so the old code stays until the next button overwrites it.
     */
    public void showDialog(String message){
        new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resultDialogOk(pendingAction);
                    }
                })
                .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel dismisses the dialog and would fire a cancel listener, but none
                        // is set here.
                        dialog.cancel();
                    }
                })
                .show();
    }

}
