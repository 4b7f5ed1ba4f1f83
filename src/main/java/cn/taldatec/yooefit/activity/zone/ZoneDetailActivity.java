/*
 * Hosts one profile-editing or settings fragment, chosen by the integer extra zone_fragment_type.
 * The activity also carries the member's UserBean, taken from the userbean extra, in its public
 * user field. The hosted fragments read and change that field, and on save they hand it back as
 * the activity result. onCreate reads the type, then loadUser fetches the bean and shows the
 * fragment, so user is assigned before the transaction that creates the fragment is committed.
 */
package cn.taldatec.yooefit.activity.zone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.UserBean;
import cn.taldatec.yooefit.zone.edit.AddressFragment;
import cn.taldatec.yooefit.zone.edit.BirthdayFragment;
import cn.taldatec.yooefit.zone.edit.DimensionFragment;
import cn.taldatec.yooefit.zone.edit.ZoneHomeFragment;
import cn.taldatec.yooefit.zone.edit.ZoneNameFragment;
import cn.taldatec.yooefit.zone.edit.ZoneProfessionFragment;
import cn.taldatec.yooefit.zone.edit.ZoneSexFragment;
import cn.taldatec.yooefit.zone.edit.ZoneSignatureFragment;
import cn.taldatec.yooefit.zone.settings.AboutFragment;
import cn.taldatec.yooefit.zone.settings.CommonFragment;
import cn.taldatec.yooefit.zone.settings.NotificationFragment;
import cn.taldatec.yooefit.zone.settings.PasswordFragment;
import cn.taldatec.yooefit.zone.settings.PhoneFragment;

/**
 * 显示自己详细信息的activity
 * <p/>
 * 显示哪个fragment由intent中的zone_fragment_type确定
 */
public class ZoneDetailActivity extends FragmentActivity {

    /**
     * Assigned in loadUser before showFragment uses it.
     */
    private FragmentManager fragmentManager;
    /**
     * Values 2 through 14 each pick a fragment. Any other value, including the default 1 when the
     * extra is missing, leaves the container empty.
     */
    private int fragmentType;
    /**
     * Public so the hosted fragments and their save listeners can read, change and return it. It
     * is null if the intent had no userbean extra.
     */
    public UserBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone_informationdetail);
        Intent intent = getIntent();
        fragmentType = intent.getIntExtra("zone_fragment_type", 1);
        loadUser();
    }


    private void loadUser() {
        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        // Must be set before showFragment, because each fragment reads user when its view is
        // created.
        user = intent.getParcelableExtra("userbean");
        showFragment();
    }


    /**
     * 根据传入的类型显示不同的fragment
     */
    private void showFragment() {
        // All thirteen fragments are built on each call, but only the one matching fragmentType is
        // added; the rest are never attached.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 昵称fragment
        ZoneNameFragment name = new ZoneNameFragment();
        // 二维码
        DimensionFragment dimension = new DimensionFragment();
        // 性别
        ZoneSexFragment sex = new ZoneSexFragment();
        // 生日
        BirthdayFragment birthday = new BirthdayFragment();
        // 职业
        ZoneProfessionFragment profession = new ZoneProfessionFragment();
        // 常用地址
        AddressFragment address = new AddressFragment();

        // 主页背景
        ZoneHomeFragment home = new ZoneHomeFragment();
        // 个性签名
        ZoneSignatureFragment signature = new ZoneSignatureFragment();

        // 手机号码
        PhoneFragment phone = new PhoneFragment();
        // 修改密码
        PasswordFragment password = new PasswordFragment();

        // 消息提醒
        NotificationFragment notification = new NotificationFragment();
        // 通用
        CommonFragment common = new CommonFragment();
        // 关于
        AboutFragment about = new AboutFragment();

        // Mapping: 2 name, 3 QR code, 4 sex, 5 birthday, 6 profession, 7 address, 8 home
        // background, 9 signature, 10 phone, 11 password, 12 notification, 13 common, 14 about.
        switch (fragmentType) {
            case 2: {
                // replace removes whatever the container already held, so this screen shows one
                // fragment at a time.
                transaction.replace(R.id.fragment_container_zone, name);
                transaction.commit();
            }
            break;
            case 3: {
                transaction.replace(R.id.fragment_container_zone, dimension);
                transaction.commit();
            }
            break;
            case 4: {
                transaction.replace(R.id.fragment_container_zone, sex);
                transaction.commit();
            }
            break;
            case 5: {
                transaction.replace(R.id.fragment_container_zone, birthday);
                transaction.commit();
            }
            break;
            case 6: {
                transaction.replace(R.id.fragment_container_zone, profession);
                transaction.commit();
            }
            break;
            case 7: {
                transaction.replace(R.id.fragment_container_zone, address);
                transaction.commit();
            }
            break;
            case 8: {
                transaction.replace(R.id.fragment_container_zone, home);
                transaction.commit();
            }
            break;
            case 9: {
                transaction.replace(R.id.fragment_container_zone, signature);
                transaction.commit();
            }
            break;
            case 10: {
                transaction.replace(R.id.fragment_container_zone, phone);
                transaction.commit();
            }
            break;
            case 11: {
                transaction.replace(R.id.fragment_container_zone, password);
                transaction.commit();
            }
            break;
            case 12: {
                transaction.replace(R.id.fragment_container_zone, notification);
                transaction.commit();
            }
            break;
            case 13: {
                transaction.replace(R.id.fragment_container_zone, common);
                transaction.commit();
            }
            break;
            case 14: {
                transaction.replace(R.id.fragment_container_zone, about);
                transaction.commit();
            }
            break;
            // Unmatched types add nothing and the transaction is never committed.
            default:
                break;
        }
    }
}
