/*
 * Turns code strings into Chinese display labels for a weather phenomenon, a wind direction and a
 * wind force. Each method needs a non-null string; null makes the first equals call throw.
 */
package com.gallario.cardweather.data;

public class WeatherDataFormat {

    public static String getPhenomena(String phenomena) {
        // Every comparison runs in turn, and a match replaces the label; the codes are distinct,
        // so at most one applies. Any code not listed, including one of a different width such as
        // "1", keeps this default, which "99" also maps to.
        String strPhenomena = "未知";
        strPhenomena = phenomena.equals("00") ? "晴" : strPhenomena;
        strPhenomena = phenomena.equals("01") ? "多云" : strPhenomena;
        strPhenomena = phenomena.equals("02") ? "阴" : strPhenomena;
        strPhenomena = phenomena.equals("03") ? "阵雨" : strPhenomena;
        strPhenomena = phenomena.equals("04") ? "雷阵雨" : strPhenomena;
        strPhenomena = phenomena.equals("05") ? "雷阵雨加冰雹" : strPhenomena;
        strPhenomena = phenomena.equals("06") ? "雨夹雪" : strPhenomena;
        strPhenomena = phenomena.equals("07") ? "小雨" : strPhenomena;
        strPhenomena = phenomena.equals("08") ? "中雨" : strPhenomena;
        strPhenomena = phenomena.equals("09") ? "大雨" : strPhenomena;
        strPhenomena = phenomena.equals("10") ? "暴雨" : strPhenomena;
        strPhenomena = phenomena.equals("11") ? "大暴雨" : strPhenomena;
        strPhenomena = phenomena.equals("12") ? "特大暴雨" : strPhenomena;
        strPhenomena = phenomena.equals("13") ? "阵雪" : strPhenomena;
        strPhenomena = phenomena.equals("14") ? "小雪" : strPhenomena;
        strPhenomena = phenomena.equals("15") ? "中雪" : strPhenomena;
        strPhenomena = phenomena.equals("16") ? "大雪" : strPhenomena;
        strPhenomena = phenomena.equals("17") ? "暴雪" : strPhenomena;
        strPhenomena = phenomena.equals("18") ? "雾" : strPhenomena;
        strPhenomena = phenomena.equals("19") ? "冻雨" : strPhenomena;
        strPhenomena = phenomena.equals("20") ? "沙尘暴" : strPhenomena;
        strPhenomena = phenomena.equals("21") ? "小到中雨" : strPhenomena;
        strPhenomena = phenomena.equals("22") ? "中到大雨" : strPhenomena;
        strPhenomena = phenomena.equals("23") ? "大到暴雨" : strPhenomena;
        strPhenomena = phenomena.equals("24") ? "暴雨到大暴雨" : strPhenomena;
        strPhenomena = phenomena.equals("25") ? "大暴雨到特大暴雨" : strPhenomena;
        strPhenomena = phenomena.equals("26") ? "小到中雪" : strPhenomena;
        strPhenomena = phenomena.equals("27") ? "中到大雪" : strPhenomena;
        strPhenomena = phenomena.equals("28") ? "大到暴雪" : strPhenomena;
        strPhenomena = phenomena.equals("29") ? "浮尘" : strPhenomena;
        strPhenomena = phenomena.equals("30") ? "扬沙" : strPhenomena;
        strPhenomena = phenomena.equals("31") ? "强沙尘暴" : strPhenomena;
        strPhenomena = phenomena.equals("53") ? "霾" : strPhenomena;
        strPhenomena = phenomena.equals("99") ? "未知" : strPhenomena;

        return strPhenomena;
    }

    public static String getWindDirection(String windDirection) {
        // "0" and anything unlisted share this default; a two-digit form such as "01" matches
        // nothing and also gets it.
        String strWindDirection = "无持续风向";
        strWindDirection = windDirection.equals("0") ? "无持续风向" : strWindDirection;
        strWindDirection = windDirection.equals("1") ? "东北风" : strWindDirection;
        strWindDirection = windDirection.equals("2") ? "东风" : strWindDirection;
        strWindDirection = windDirection.equals("3") ? "东南风" : strWindDirection;
        strWindDirection = windDirection.equals("4") ? "南风" : strWindDirection;
        strWindDirection = windDirection.equals("5") ? "西南风" : strWindDirection;
        strWindDirection = windDirection.equals("6") ? "西风" : strWindDirection;
        strWindDirection = windDirection.equals("7") ? "西北风" : strWindDirection;
        strWindDirection = windDirection.equals("8") ? "北风" : strWindDirection;
        strWindDirection = windDirection.equals("9") ? "旋转风" : strWindDirection;

        return strWindDirection;
    }

    /**
     * An empty string gives a dash placeholder and "0" its own label. Any other value n becomes
     * the range n+2 to n+3 with a grade suffix, so "3" gives "5-6级". A non-numeric value makes
     * parseInt throw NumberFormatException.
     */
    public static String getWindPower(String windPower){
        String power;
        if (windPower.equals("")){
            power = "- -";
        }else if (windPower.equals("0")){
            power = "微风";
        }else{
            // Negative values are not rejected: "-1" yields "1-2级".
            int windPwr = Integer.parseInt(windPower);
            power = (windPwr + 2) + "-" + (windPwr + 3) + "级";
        }
        return power;
    }
}
