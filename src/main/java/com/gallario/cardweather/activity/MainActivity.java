/*
 * Shows a swipeable pager of city weather cards over an animated sky, with the saved cities and a
 * location entry held in the shared WeatherDatas list. onCreate binds the views and paints the sky
 * from SkyTheme. It then builds the city list with the location entry at index 0, shows cached day
 * and night weather from DataUtils, and asks WeatherTool for fresh data per city. The helper
 * listeners built in the constructor each hold this activity and call back into its
 * package-private methods and fields. A minute-tick receiver lives from onCreate to onDestroy, and
 * resumes after the first one call refreshCities to pick up cities added elsewhere.
 */
package com.gallario.cardweather.activity;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallario.cardweather.PageIndicator.CirclePageIndicator;
import com.gallario.cardweather.R;
import com.gallario.cardweather.adapter.WeatherPagerAdapter;
import com.gallario.cardweather.data.CityEntity;
import com.gallario.cardweather.data.DataUtils;
import com.gallario.cardweather.data.WeatherDatas;
import com.gallario.cardweather.dialog.ShareDialog;
import com.gallario.cardweather.dialog.ShareListener;
import com.gallario.cardweather.location.CityLoadListener;
import com.gallario.cardweather.location.CityLoadTask;
import com.gallario.cardweather.util.SkyTheme;
import com.gallario.cardweather.util.StateHolder;
import com.gallario.cardweather.util.WeatherItemState;
import com.gallario.cardweather.util.WeatherNotifier;
import com.gallario.cardweather.weathertool.WeatherData;
import com.gallario.cardweather.weathertool.WeatherEntity;
import com.gallario.cardweather.weathertool.WeatherTool;
import com.gallario.cardweather.widget.ViewPager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.update.UmengUpdateAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Index of the page shown; static, so it is shared beyond this instance. Page 0 is always the
     * location entry, because loadCities inserts it first.
     */
    public static int currentPosition = 0;
    /**
     * Written as a side effect of formatDate, so it is only as fresh as the last date update.
     */
    int currentHour;
    float animOffset;
    LinearLayout weatherCard, infoCard;
    private ViewPager cityPager;
    private CirclePageIndicator pageIndicator;
    private ImageView firstDayIcon, secondDayIcon, thirdDayIcon;
    private ImageView lowCloud, midCloud, highCloud;
    private ImageView birdOne, birdTwo, birdThree;
    ImageView cloudBack, cloudMiddle, cloudFront;
    private TextView dateText;
    TextView districtText;
    private TextView firstDayText, secondDayText, thirdDayText;
    float density;
    private Button cityListButton, shareButton;
    private int screenWidth, screenHeight;
    /**
     * Passed to every DecelerateInterpolator below. At 1.0 each motion slows down steadily toward
     * its end.
     */
    private float decelerateFactor=1.0f;
    WeatherPagerAdapter weatherPagerAdapter;
    private boolean hasResumed = false;
    /**
     * -1 marks that updateBackground has not painted the sky yet, so its first call sets colors
     * directly instead of animating.
     */
    private int lastBackgroundColor = -1;
    boolean dataReady = false;
    //分享参数
    String appName = "卡片天气";
    String shareText = "关心天气,关心你我,向您推荐一款天气app!";
    String shareUrl = "http://android.myapp.com/myapp/detail.htm?apkName=com.gallario.cardweather";

    //listeners
    private OnPageChangeListener pageChangeListener;
    private Animator.AnimatorListener fadeListener;
    private BroadcastReceiver timeTickReceiver;
    private Animator.AnimatorListener infoCardListener;
    private Animator.AnimatorListener cloudListener;
    private CityLoadListener loadCallback;
    private ShareListener dialogShareListener;
    UMShareListener shareListener;

    //初始化变量
    public MainActivity() {
        // Each listener gets this activity, and they are built here so they already exist when
        // initViews and the animations attach them.
        pageChangeListener = new MainPageChangeListener(this);
        fadeListener = new LogoFadeListener(this);
        timeTickReceiver = new TimeTickReceiver(this);
        infoCardListener = new SlideInAnimatorListener(this);
        cloudListener = new CloudListener(this);
        loadCallback = new LocationCallback(this);
        dialogShareListener = new ShareMediaSelectListener(this);
        shareListener = new ShareResultListener(this);
    }

    /**
     * On the first call the card color and the three layer images are set at once. Later calls do
     * work only when SkyTheme's color differs from the last one painted: the card color tweens
     * over 3 s while the three cloud layers fade out over 1.5 s.
     */
    final void updateBackground() {
        if (lastBackgroundColor == -1) {//首次调用
            //初始化全部背景
            weatherCard.setBackgroundColor(SkyTheme.getSkyColor());
            lastBackgroundColor = SkyTheme.getSkyColor();
            cloudBack.setImageResource(SkyTheme.getSkyDrawable());
            cloudMiddle.setImageResource(SkyTheme.getSkyDrawable());
            cloudFront.setImageResource(SkyTheme.getSkyDrawable());

        } else if (lastBackgroundColor != SkyTheme.getSkyColor()) {
            // ArgbEvaluator interpolates each color channel on its own. Without it, the int would
            // be tweened as one number and the intermediate frames would show unrelated colors.
            ObjectAnimator colorAnimator = ObjectAnimator.ofInt(weatherCard, "backgroundColor", lastBackgroundColor, SkyTheme.getSkyColor());
            colorAnimator.setDuration(3000);
            colorAnimator.setEvaluator(new ArgbEvaluator());
            // Start alphas 0.2, 0.5 and 1 give the back layer the faintest fade.
            ObjectAnimator cloudBackAnim = ObjectAnimator.ofFloat(cloudBack, "alpha", 0.2f, 0f);
            cloudBackAnim.setDuration(1500);
            ObjectAnimator cloudMiddleAnim = ObjectAnimator.ofFloat(cloudMiddle, "alpha", 0.5f, 0f);
            cloudMiddleAnim.setDuration(1500);
            ObjectAnimator cloudFrontAnim = ObjectAnimator.ofFloat(cloudFront, "alpha", 1f, 0f);
            cloudFrontAnim.setDuration(1500);

            // Only the back fade gets fadeListener. The three fades share the same 1500 ms
            // duration, so its end marks the end of all of them.
            cloudBackAnim.addListener(fadeListener);
            colorAnimator.start();
            cloudBackAnim.start();
            cloudMiddleAnim.start();
            cloudFrontAnim.start();

            // Recorded when the animation starts, not when it ends, so a call made during the
            // tween compares against the new target color.
            lastBackgroundColor = SkyTheme.getSkyColor();
        }
    }

    /**
     * Replaces the entry at position. A city with no id, such as a location that is not yet known,
     * is stored without weather and no request is made for it.
     */
    final void setCityWeather(int position, CityEntity city) {
        WeatherData datas=new WeatherData();
        if(city.getId()!=null){
            WeatherEntity dayData= DataUtils.getWeather(this,city.getId(),true);
            WeatherEntity nightData=DataUtils.getWeather(this,city.getId(),false);
            datas.setNightWeather(nightData);
            datas.setDayWeather(dayData);
            fetchWeather(city);
        }
        datas.setCityEntity(city);
        WeatherDatas.setWeatherData(position,datas);
    }

    final void fetchWeather(CityEntity city) {
        WeatherTool weatherTool=new WeatherTool();
        // The reply is handled by a WeatherRequestCallback that holds both this activity and the
        // city it was asked for.
        weatherTool.getWeather(city.getId(),new WeatherRequestCallback(this,city));
    }

    /**
     * 绑定三天的天气预报
     * @param data
     * @param isDayTime
     */
    private void bindForecast(WeatherEntity data,boolean isDayTime,int state){
        // state is the index of the first forecast row whose temperatures are shown, so the f1
        // list needs at least state+2 rows. The icons always come from rows 0 to 2: day icons use
        // fa and the day folder, night icons use fb and the night folder.
        if(isDayTime){
            String temperature=data.getF().getF1().get(state).getFc();
            if (temperature.startsWith("-")) {
                temperature=temperature.replace("-","");
            }
            try {
                // Icons are read from assets by path. If one asset fails to open, the icons after
                // it in the same block are not updated.
                firstDayIcon.setImageBitmap(BitmapFactory.decodeStream(getAssets().open("Icon_small/day/"+data.getF().getF1().get(0).getFa()+".png")));
                secondDayIcon.setImageBitmap(BitmapFactory.decodeStream(getAssets().open("Icon_small/day/"+data.getF().getF1().get(1).getFa()+".png")));
                thirdDayIcon.setImageBitmap(BitmapFactory.decodeStream(getAssets().open("Icon_small/day/"+data.getF().getF1().get(2).getFa()+".png")));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            String temperature=data.getF().getF1().get(state).getFd();
            if (temperature.startsWith("-")) {
                temperature=temperature.replace("-","");
            }
            try {
                firstDayIcon.setImageBitmap(BitmapFactory.decodeStream(getAssets().open("Icon_small/night/"+data.getF().getF1().get(0).getFb()+".png")));
                secondDayIcon.setImageBitmap(BitmapFactory.decodeStream(getAssets().open("Icon_small/night/"+data.getF().getF1().get(1).getFb()+".png")));
                thirdDayIcon.setImageBitmap(BitmapFactory.decodeStream(getAssets().open("Icon_small/night/"+data.getF().getF1().get(2).getFb()+".png")));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // An empty day temperature shows as the placeholder. For example, fc "" with fd "3"
        // displays "- -/3".
        firstDayText.setText((data.getF().getF1().get(state).getFc().equals("")?"- -":data.getF().getF1().get(state).getFc())+"/"+data.getF().getF1().get(state).getFd());
        secondDayText.setText(data.getF().getF1().get(state+1).getFc()+"/"+data.getF().getF1().get(state+1).getFd());
        // The third line is written only when state is 0. Otherwise it keeps whatever it showed
        // before.
        if(state==0){
            thirdDayText.setText(data.getF().getF1().get(state+2).getFc()+"/"+data.getF().getF1().get(state+2).getFd());
        }
    }

    private void bindForecastWithPrevious(WeatherEntity data,boolean isDayTime,int state,WeatherEntity previousData){
        // Binds the night data first, then rewrites the first line with the day's high and the
        // night's low, for example day fc "25" and night fd "18" giving "25/18".
        bindForecast(data,isDayTime,state);
        if(previousData!=null){
            firstDayText.setText(previousData.getF().getF1().get(state).getFc()+"/"+data.getF().getF1().get(state).getFd());//未来一天白天的温度和夜晚的温度
        }
    }

    private void registerTimeReceiver(){
        IntentFilter intentFilter=new IntentFilter();
        // ACTION_TIME_TICK arrives once a minute and reaches only receivers registered in code.
        // That is why it is registered here and unregistered in onDestroy.
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeTickReceiver,intentFilter);
    }

    //添加的时候
    private void addCityWeather(int position,CityEntity city) {
        // Works like setCityWeather, but inserts at position and shifts later entries instead of
        // replacing one.
        WeatherData datas=new WeatherData();
        if (city.getId() != null) {
            WeatherEntity dayData= DataUtils.getWeather(this,city.getId(),true);
            WeatherEntity nightData=DataUtils.getWeather(this,city.getId(),false);
            datas.setNightWeather(nightData);
            datas.setDayWeather(dayData);
            fetchWeather(city);
        }
        datas.setCityEntity(city);
        WeatherDatas.addWeatherData(position,datas);
    }

    private void checkUpdate() {
        UmengUpdateAgent.update(this);
    }

    private void initViews(){
        // Captured once. The screen sizes are the start and end points of the slide animations,
        // and density turns the dp offsets into pixels.
        screenWidth=getResources().getDisplayMetrics().widthPixels;
        screenHeight=getResources().getDisplayMetrics().heightPixels;
        density=this.getResources().getDisplayMetrics().density;

        weatherCard=(LinearLayout)findViewById(R.id.weatherCard);

        cityPager=(ViewPager)findViewById(R.id.cityPager);
        cityPager.addOnPageChangeListener(pageChangeListener);
        weatherPagerAdapter=new WeatherPagerAdapter(getSupportFragmentManager(),this);
        // The adapter gets the shared list now; loadCities refills that list and hands it to the
        // adapter again.
        weatherPagerAdapter.setCities(WeatherDatas.getWeatherDatas());
        cityPager.setAdapter(weatherPagerAdapter);

        pageIndicator=(CirclePageIndicator)findViewById(R.id.pageIndicator);
        // Bound after the adapter is set so the indicator can count pages.
        pageIndicator.setViewPager(cityPager);

        cityListButton= (Button) findViewById(R.id.listButton);
        cityListButton.setOnClickListener(this);
        shareButton= (Button) findViewById(R.id.shareButton);
        shareButton.setOnClickListener(this);

        dateText=(TextView)findViewById(R.id.dateText);
        districtText=(TextView)findViewById(R.id.districtText);

        firstDayIcon=(ImageView)weatherCard.findViewById(R.id.firstDayIcon);
        secondDayIcon=(ImageView)weatherCard.findViewById(R.id.secondDayIcon);
        thirdDayIcon=(ImageView)weatherCard.findViewById(R.id.thirdDayIcon);
        firstDayText=(TextView)weatherCard.findViewById(R.id.firstDayText);
        secondDayText=(TextView)weatherCard.findViewById(R.id.secondDayText);
        thirdDayText=(TextView)weatherCard.findViewById(R.id.thirdDayText);



        birdOne=(ImageView)findViewById(R.id.birdOne);
        birdTwo=(ImageView)findViewById(R.id.birdTwo);
        birdThree=(ImageView)findViewById(R.id.birdThree);
        // Hidden until startBirdAnimations makes them visible.
        birdOne.setVisibility(View.INVISIBLE);
        birdTwo.setVisibility(View.INVISIBLE);
        birdThree.setVisibility(View.INVISIBLE);

        cloudBack=(ImageView)findViewById(R.id.cloudBack);
        cloudMiddle=(ImageView)findViewById(R.id.cloudMiddle);
        cloudFront=(ImageView)findViewById(R.id.cloudFront);
        lowCloud=(ImageView)findViewById(R.id.lowCloud);
        midCloud=(ImageView)findViewById(R.id.midCloud);
        highCloud=(ImageView)findViewById(R.id.highCloud);
        infoCard =(LinearLayout)findViewById(R.id.infoCard);

    }

    private void startIntroAnimations(){
        // All three start together; their own start delays stagger them: clouds at once, hills
        // after 1 s, info card after 1.5 s.
        animateHillsUp();
        animateCloudsIn();
        animateInfoCard();
    }

    private void animateInfoCard() {
        infoCard.setVisibility(View.INVISIBLE);
        // Slides from one screen height down to 70 dp from the top; at density 2 that is 140 px.
        // The card is made invisible here and this method does not show it again.
        ObjectAnimator showInfoAnimator=ObjectAnimator.ofFloat(infoCard,"y",screenHeight, 70 * density);
        showInfoAnimator.setInterpolator(new DecelerateInterpolator(decelerateFactor));
        showInfoAnimator.addListener(infoCardListener);
        showInfoAnimator.setStartDelay(1500);
        showInfoAnimator.setDuration(800);
        showInfoAnimator.start();
    }

    final void startBirdAnimations() {
        birdOne.setVisibility(View.VISIBLE);
        birdTwo.setVisibility(View.VISIBLE);
        birdThree.setVisibility(View.VISIBLE);
        // Each bird crosses from just left of the screen to its right edge and restarts forever.
        // The 50 s, 40 s and 30 s periods keep the three birds apart, and every call starts
        // another set of animators.
        ObjectAnimator birdOneAnim = ObjectAnimator.ofFloat(birdOne, "x", -50, screenWidth);
        birdOneAnim.setInterpolator(new DecelerateInterpolator(decelerateFactor));
        birdOneAnim.setRepeatCount(ValueAnimator.INFINITE);
        birdOneAnim.setRepeatMode(ValueAnimator.RESTART);
        birdOneAnim.setDuration(50000);
        birdOneAnim.start();

        ObjectAnimator birdTwoAnim = ObjectAnimator.ofFloat(birdTwo, "x", -100, screenWidth);
        birdTwoAnim.setInterpolator(new DecelerateInterpolator(decelerateFactor));
        birdTwoAnim.setDuration(40000);
        birdTwoAnim.setRepeatCount(ValueAnimator.INFINITE);
        birdTwoAnim.setRepeatMode(ValueAnimator.RESTART);
        birdTwoAnim.start();

        ObjectAnimator birdThreeAnim = ObjectAnimator.ofFloat(birdThree, "x", -150, screenWidth);
        birdThreeAnim.setInterpolator(new DecelerateInterpolator(decelerateFactor));
        birdThreeAnim.setDuration(30000);
        birdThreeAnim.setRepeatCount(ValueAnimator.INFINITE);
        birdThreeAnim.setRepeatMode(ValueAnimator.RESTART);
        birdThreeAnim.start();
    }

    private void animateHillsUp() {
        cloudBack.setVisibility(View.INVISIBLE);
        cloudMiddle.setVisibility(View.INVISIBLE);
        cloudFront.setVisibility(View.INVISIBLE);
        // The three layers rise from below the screen to 66, 50 and 38 dp. Their durations of 1.0,
        // 1.2 and 1.4 s after a common 1 s delay land them one after another. Only the back
        // layer's animator carries cloudListener.
        ObjectAnimator hillBackAnim=ObjectAnimator.ofFloat(cloudBack,"y",screenHeight, 66 * density);
        hillBackAnim.setInterpolator(new DecelerateInterpolator(decelerateFactor));
        hillBackAnim.setStartDelay(1000);
        hillBackAnim.setDuration(1000);
        hillBackAnim.addListener(cloudListener);
        hillBackAnim.start();

        ObjectAnimator hillMiddleAnim=ObjectAnimator.ofFloat(cloudMiddle,"y",screenHeight, 50 * density);
        hillMiddleAnim.setInterpolator(new DecelerateInterpolator(decelerateFactor));
        hillMiddleAnim.setStartDelay(1000);
        hillMiddleAnim.setDuration(1200);
        hillMiddleAnim.start();

        ObjectAnimator hillFrontAnim=ObjectAnimator.ofFloat(cloudFront,"y",screenHeight, 38 * density);
        hillFrontAnim.setInterpolator(new DecelerateInterpolator(decelerateFactor));
        hillFrontAnim.setStartDelay(1000);
        hillFrontAnim.setDuration(1400);
        hillFrontAnim.start();

    }


    /**
     * Each cloud rises from one screen height below to its layout position (translation 0), which
     * is known before the first layout pass.
     */
    private void animateCloudsIn(){
        ObjectAnimator animHighCloud=ObjectAnimator.ofFloat(highCloud,"translationY",screenHeight,0f);
        animHighCloud.setInterpolator(new DecelerateInterpolator(decelerateFactor));
        animHighCloud.setDuration(500);
        animHighCloud.start();

        // Durations of 0.5, 1 and 1.5 s make the high cloud settle first and the low cloud last.
        ObjectAnimator animMidCloud=ObjectAnimator.ofFloat(midCloud,"translationY",screenHeight,0f);
        animMidCloud.setInterpolator(new DecelerateInterpolator(decelerateFactor));
        animMidCloud.setDuration(1000);
        animMidCloud.start();

        ObjectAnimator animLowCloud=ObjectAnimator.ofFloat(lowCloud,"translationY",screenHeight,0f);
        animLowCloud.setInterpolator(new DecelerateInterpolator(decelerateFactor));
        animLowCloud.setDuration(1500);
        animLowCloud.start();
    }

    final void animateCloudsDrift(){
        // Each cloud swings between its left edge at 0 and one screen width to the left, then
        // back. The periods of 5, 3 and 2 s move the lower clouds faster for a parallax effect.
        ObjectAnimator animHighCloud=ObjectAnimator.ofFloat(highCloud,"x",0f,-screenWidth);
        animHighCloud.setInterpolator(new DecelerateInterpolator(decelerateFactor));
        animHighCloud.setDuration(5000);
        animHighCloud.setRepeatCount(ValueAnimator.INFINITE);
        animHighCloud.setRepeatMode(ValueAnimator.REVERSE);
        animHighCloud.start();

        ObjectAnimator animMidCloud=ObjectAnimator.ofFloat(midCloud,"x",0f,-screenWidth);
        animMidCloud.setInterpolator(new DecelerateInterpolator(decelerateFactor));
        animMidCloud.setDuration(3000);
        animMidCloud.setRepeatCount(ValueAnimator.INFINITE);
        animMidCloud.setRepeatMode(ValueAnimator.REVERSE);
        animMidCloud.start();

        lowCloud.setVisibility(View.VISIBLE);
        ObjectAnimator animLowCloud=ObjectAnimator.ofFloat(lowCloud,"x",0f,-screenWidth);
        animLowCloud.setInterpolator(new DecelerateInterpolator(decelerateFactor));
        animLowCloud.setDuration(2000);
        animLowCloud.setRepeatCount(ValueAnimator.INFINITE);
        animLowCloud.setRepeatMode(ValueAnimator.REVERSE);
        animLowCloud.start();
    }

    private void updateLocationText() {
        // The district is written only for the location page, and other pages leave the text as it
        // was. The date is refreshed on every call.
        if (currentPosition == 0) {
            if (DataUtils.getLocation(this) != null) {
                districtText.setText(DataUtils.getLocation(this).getDistrict());
            } else {
                districtText.setText("定位中...");
            }
        }
        dateText.setText(formatDate());
    }

    final void updateWeatherView() {
        // WeatherItemState works out, for the current page, whether data exists, whether the day
        // view applies, and which forecast row is first. With no data the card is left unchanged.
        WeatherItemState item=new WeatherItemState();
        item.update(currentPosition);
        if(item.isAvailable()){
            if(item.isDayVisible()){
                bindForecast(
                        WeatherDatas.getWeatherDatas().get(currentPosition).getDayWeather(),
                        item.isDaytime(),
                        item.getState()
                );
            }else{
                // In night view the night forecast is shown, and the day data is passed so the
                // first line keeps the day's high.
                bindForecastWithPrevious(
                        WeatherDatas.getWeatherDatas().get(currentPosition).getNightWeather(),
                        item.isDaytime(),
                        item.getState(),
                        WeatherDatas.getWeatherDatas().get(currentPosition).getDayWeather()
                );
            }
        }
    }

    private String formatDate(){
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.MONTH counts from 0, hence the +1. For example, a Thursday 5 March gives "3月5日
        // 星期四".
        int month=calendar.get(Calendar.MONTH)+1;
        int day=calendar.get(Calendar.DAY_OF_MONTH);
        int dayOfWeek=calendar.get(Calendar.DAY_OF_WEEK);
        currentHour=calendar.get(Calendar.HOUR_OF_DAY);
        String week="";
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                week="星期一";
                break;
            case Calendar.TUESDAY:
                week="星期二";
                break;
            case Calendar.WEDNESDAY:
                week="星期三";
                break;
            case Calendar.THURSDAY:
                week="星期四";
                break;
            case Calendar.FRIDAY:
                week="星期五";
                break;
            case Calendar.SATURDAY:
                week="星期六";
                break;
            case Calendar.SUNDAY:
                week="星期日";
                break;
            default:
                break;
        }
        return month+"月"+day+"日"+" "+week;
    }

    //加载城市
    private void loadCities() {
        // The saved list may be null and is then started empty. The stored location, or a blank
        // entity, is always prepended, so the list holds the saved cities plus one and index 0 is
        // the location. Locating starts on every call.
        ArrayList<CityEntity> cities = DataUtils.getCities(this);
        if(cities==null) {
            cities = new ArrayList<>();
        }
        CityEntity location = DataUtils.getLocation(this);
        if (location == null) {
            location = new CityEntity();
        }
        cities.add(0,location);
        startLocating();
        // addWeatherData inserts by index, so without this clear a second call would add every
        // city again.
        WeatherDatas.clear();//已有则清空
        for (int i = 0; i < cities.size(); i++) {
            addCityWeather(i,cities.get(i));
        }
        weatherPagerAdapter.setCities(WeatherDatas.getWeatherDatas());
    }

    //刷新城市
    private void refreshCities() {
        // Runs only on resumes after the first. The saved list is read from DataUtils on each
        // call. When the count in WeatherDatas differs from saved+1, one entry is inserted at slot
        // 1 for the first saved city, which sits at index 1 once the location is prepended.
        if (DataUtils.getCities(this) == null) {
            return;
        }
        if (WeatherDatas.size() != DataUtils.getCities(this).size() + 1) {
            ArrayList<CityEntity> cities = DataUtils.getCities(this);
            if (cities == null) {
                cities = new ArrayList<>();
            }
            CityEntity location = DataUtils.getLocation(this);
            if (location == null) {
                location = new CityEntity();
            }
            cities.add(0, location);
            if (cities.get(0).getId() == null) {
                startLocating();
            }
            addCityWeather(1, cities.get(1));
        }
        weatherPagerAdapter.setCities(WeatherDatas.getWeatherDatas());
        // -1 means no target page. Otherwise the pager scrolls there and shows that page's
        // district.
        int dstCity = DataUtils.getCurrentCity(this);
        if (dstCity != -1) {
            cityPager.setCurrentItem(dstCity, true);
            districtText.setText(WeatherDatas.getDistrict(dstCity));
        }
        // Page 0 with no district yet means the location has not resolved, so the locating text is
        // shown.
        if (dstCity == 0 && WeatherDatas.getDistrict(dstCity) == null) {
            districtText.setText("定位中..");
        }
    }

    final void fetchAllCities() {
        // Rebuilds the same location-first list as loadCities and requests fresh weather for each
        // entry. WeatherDatas is left unchanged here, since updates arrive through each request's
        // callback.
        if (DataUtils.getCities(this) == null) {
            return;
        }
        ArrayList<CityEntity> cities = DataUtils.getCities(this);
        if (cities == null) {
            cities = new ArrayList<CityEntity>();
        }
        CityEntity location = DataUtils.getLocation(this);
        if (location == null) {
            location = new CityEntity();
        }
        cities.add(0, location);
        if (cities.get(0).getId() == null) {
            startLocating();
        }
        for (int i = 0; i < cities.size(); i++) {
            fetchWeather(cities.get(i));
        }
    }

    private void startLocating() {
        // Each call starts a new CityLoadTask; its results come back through loadCallback.
        new CityLoadTask(this,loadCallback).start();
    }


    private void showShareDialog() {
        // Non-zero only when FLAG_FULLSCREEN is set. The dialog then takes the fullscreen theme so
        // it matches the window's status bar state.
        int fullscreen = getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // check if full screen
        int theme = fullscreen == 0
                ? android.R.style.Theme_Translucent_NoTitleBar
                : android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
        new ShareDialog(this, theme, dialogShareListener).show();
    }

    //分享回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the result forwarded here to finish a share flow started from the
        // dialog.
        UMShareAPI.get( MainActivity.this ).onActivityResult( requestCode, resultCode, data);
        // Releases any drawing cache held on the weather card.
        weatherCard.destroyDrawingCache();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.listButton:
                startActivity(new Intent(MainActivity.this,CityListActivity.class));
                break;
            case R.id.shareButton:
                showShareDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // KitKat can only make the status bar translucent. Lollipop and later draw the bar
        // themselves as transparent, and the layout extends under it.
        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.KITKAT){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // The views must exist before the sky is painted. Setting the current city to 0 before
        // loadCities starts on the location page, and updateWeatherView runs after loadCities so
        // data is in place.
        initViews();
        updateBackground();
        updateLocationText();
        DataUtils.setCurrentCity(this, 0);
        loadCities();
        registerTimeReceiver();
        checkUpdate();


        updateWeatherView();
        startIntroAnimations();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerTimeReceiver in onCreate.
        unregisterReceiver(timeTickReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The first onResume follows onCreate, which has already loaded everything. Only later
        // returns, such as coming back from the city list, call refreshCities.
        if (hasResumed) {//首次进入不运行
            refreshCities();
        }
        hasResumed = true;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Runs after the pager's fragments have resumed. It enables StateHolder and tells
        // WeatherNotifier which page is current.
        StateHolder.getInstance().setEnabled(true);
        WeatherNotifier.getInstance().notifyIndex(currentPosition);
    }
}
