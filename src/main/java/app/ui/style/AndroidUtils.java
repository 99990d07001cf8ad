/*
 * Static Android helpers for choosing black or white text by color luminance, converting HTML to
 * styled text by API level, reading the process id and name, parsing locale strings, showing
 * custom toasts and a custom dialog, and tinting drawables. The process id and name live in public
 * static fields that are filled on first use and returned from then on. The toast and dialog
 * helpers inflate a layout, fill its views, then show the result. Subclasses supply the abstract
 * newInstance and execute.
 */
package app.ui.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.StrictMode;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.R;
import app.booking.dialog.ConfirmClickListener;
import kotlin.jvm.functions.Function1;
import drawable.DrawableTint;
import app.runtime.BaseDialog;
import app.runtime.CacheConfig;
import app.runtime.DialogParams;
import text.ranges.StringExtensions;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 安卓相关工具类
 */
public abstract class AndroidUtils implements InstanceFactory {
  /**
   * Zero means the id has not been read yet; getPid fills it on its first call.
   */
  public static int pid = 0;
  /** 当前进程的名称，如果没有，返回 null */
  public static String processName = null;

  /**
   * 检查类是否可以实例化（不能是接口或抽象类）
   */
  public static void assertInstantiable(Class c) {
    // Interfaces also carry the abstract modifier, so the interface check must come first to get
    // the interface message.
    int modifiers = c.getModifiers();
    if (Modifier.isInterface(modifiers)) {
      throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: "
        .concat(c.getName()));
    }
    if (Modifier.isAbstract(modifiers)) {
      throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: "
        .concat(c.getName()));
    }
  }

  //获取颜色的亮度
  public static double luminance(int color) {
    int red = Color.red(color);
    int blue = Color.blue(color);
    int green = Color.green(color);
    // Each channel is scaled to 0..1, linearized and weighted, so black gives 0 and white gives
    // 0.2126 + 0.7152 + 0.0722 = 1.0.
    return 0.2126 * toLinear(Color.red(color) / 255f)
      + 0.7152 * toLinear(Color.green(color) / 255f)
      + 0.0722 * toLinear(Color.blue(color) / 255f);
  }

  public static float toLinear(float colorComponent) {
    // This is the sRGB decoding curve: a straight segment below the threshold and a 2.4 power
    // above it, so 0.5 becomes about 0.214.
    return (colorComponent <= 0.03928)
      ? colorComponent / 12.92f
      : (float) Math.pow((colorComponent + 0.055f) / 1.055f, 2.4f);
  }
  //获取反差颜色-黑色和白色
  public static int contrastingColor(int color) {
    //计算黑白与给定颜色的比率，并返回高
    int black = Color.BLACK;
    int white = Color.WHITE;
    //黑色的颜色
    double luminance1 = luminance(color);
    double luminance2 = luminance(black);
    //增加0.05
    double ratio1 = (luminance1 + 0.05) / (luminance2 + 0.05);
    // Inverting keeps the ratio at 1 or more whichever color is lighter, so the two ratios can be
    // compared directly.
    if (ratio1 < 1) {
      //确保比率总是大于1
      ratio1 = 1 / ratio1;
    }
    //白色的颜色
    luminance1 = luminance(color);
    luminance2 = luminance(white);
    //增加0.05
    double ratio2 = (luminance1 + 0.05) / (luminance2 + 0.05);
    if (ratio2 < 1) {
      ratio2 = 1 / ratio2;
    }
    // For mid gray 0x808080 (luminance about 0.216), the black ratio is about 5.3 and the white
    // ratio about 3.95, so black is returned; a tie returns white.
    if (ratio1 > ratio2) {
      return black;
    } else {
      return white;
    }
  }

  //html 转 spannable

  public static final Spanned fromHtml(String html) {
    Spanned result;
    // Below Android N the deprecated single-argument Html.fromHtml is used; from N on, HtmlCompat
    // is called in legacy mode.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      @SuppressWarnings("deprecation")
      Spanned spanned = Html.fromHtml(html);
      result = spanned;
    } else {
      result = androidx.core.text.HtmlCompat.fromHtml(html, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
    return result;
  }

  /**
   * 读取 /proc/&lt;pid&gt;/cmdline 获取当前进程的名称
   */
  @Nullable
  public static String getProcessName() {
    // A null name means not yet read or an earlier read failed, so a failed read is tried again on
    // the next call.
    if (processName == null) {
      int pid = getPid();
      String name = null;
      if (pid > 0) {
        BufferedReader br = null;
        try {
          String path = new StringBuilder(25).append("/proc/").append(pid).append("/cmdline").toString();
          // Disk reads are allowed on this thread only while the file is opened; the finally block
          // restores the old policy even if opening throws.
          StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
          try {
            br = new BufferedReader(new FileReader(path));
          } finally {
            StrictMode.setThreadPolicy(oldPolicy);
          }
          // cmdline holds NUL-separated arguments with no newline, so readLine returns them all,
          // and trim strips the trailing NUL characters because they fall below the space
          // character.
          String rawProcName = br.readLine();
          // An empty file makes readLine return null, and the NullPointerException thrown here is
          // not an IOException, so it reaches the caller.
          java.util.Objects.requireNonNull(rawProcName);
          name = rawProcName.trim();
        } catch (IOException ex) {
          // Ignore
        } finally {
          try {
            if (br != null) {
              br.close();
            }
          } catch (IOException ex) {
            // Ignore
          }
        }
      }
      processName = name;
    }
    return processName;
  }
  private static int getPid() {
    if (pid == 0) {
      pid = android.os.Process.myPid();
    }
    return pid;
  }

  @Nullable
  public static final Locale parseLocale(@NotNull String locale) {
    // The string is split on underscores. "en" gives a language only, "en_US" gives language and
    // country, "sr_RS_#Latn" drops the third part that starts with "#", and "de_DE_POSIX" keeps
    // the third part as the variant.
    String[] arrayLocale = (String[]) StringExtensions.split(locale, new String[]{"_"}).toArray(new String[0]);

    Locale result = null;
    if (arrayLocale.length == 1) {
      result = new Locale(arrayLocale[0]);
    } else if (
      (arrayLocale.length == 2)
        || (
        (arrayLocale.length == 3)
          && (StringExtensions.startsWith((arrayLocale)[2], "#"))
      )
    ) {
      result = new Locale((arrayLocale)[0], (arrayLocale)[1]);
    } else if (arrayLocale.length >= 3) {
      result = new Locale((arrayLocale)[0], (arrayLocale)[1], (arrayLocale)[2]);
    }
    return result;
  }

  public static void showToast(@NotNull Context context, @Nullable String message) {
    // The toast is built on the application context, but its view is inflated with the given
    // context. It shows centered with the general icon for the long duration.
    final Toast toast = new Toast(context.getApplicationContext());
    View toastView = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
    ImageView iconView = toastView.findViewById(R.id.iv_icon);
    iconView.setImageDrawable(context.getDrawable(R.drawable.ic_indle));
    TextView tvMessage = toastView.findViewById(R.id.tv_message);
    tvMessage.setText(message);
    toast.setGravity(Gravity.CENTER,0,0);
    toast.setDuration(Toast.LENGTH_LONG);
    toast.setView(toastView);
    toast.show();



  }

  /**
   * Same as showToast, but with the success icon and a message that must not be null.
   */
  public static void showSuccessToast(@NotNull Context context, @NotNull String successMessage) {
    final Toast toast = new Toast(context.getApplicationContext());
    View toastView = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
    ImageView ivIcon = toastView.findViewById(R.id.iv_icon);
    ivIcon.setImageDrawable(context.getDrawable(R.drawable.ic_success));
    TextView successMessageTextView = toastView.findViewById(R.id.tv_message);
    successMessageTextView.setText(successMessage);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.setDuration(Toast.LENGTH_LONG);
    toast.setView(toastView);
    toast.show();
  }
  /***
   * 自定义Dialog
   */
  public static void showDialog(
    @NotNull Context context,
    @Nullable String title,
    @Nullable String message,
    @Nullable String btnText,
    @Nullable String callcelText,
    @Nullable Function1 goToContactUs,
    int defaultMask
    ) {
    // 默认参数掩码：第 3 位表示 message 使用默认值 null
    if ((defaultMask & 4) != 0) {
      // With mask 4 the message is cleared even when the caller passed one, so its view is hidden
      // below.
      message = null;
    }
    // The dialog is created before the view so that both button listeners can be given the dialog.
    final BaseDialog dialog = new CacheConfig(context).create();
    View dialogView = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
    if (title != null) {
      dialogView.findViewById(R.id.tv_custom_dialog_title).setVisibility(View.VISIBLE);
      ((TextView) dialogView.findViewById(R.id.tv_custom_dialog_title)).setText(title);
    } else {
      dialogView.findViewById(R.id.tv_custom_dialog_title).setVisibility(View.GONE);
    }
    if (message != null) {
      dialogView.findViewById(R.id.tv_custom_dialog_message).setVisibility(View.VISIBLE);
      ((TextView) dialogView.findViewById(R.id.tv_custom_dialog_message)).setText(message);
    } else {
      dialogView.findViewById(R.id.tv_custom_dialog_message).setVisibility(View.GONE);
    }
    ((TextView) dialogView.findViewById(R.id.btn_negative)).setText(callcelText);
    ((TextView) dialogView.findViewById(R.id.btn_negative)).setOnClickListener(
      new androidx.appcompat.widget.c_2(null, 3, dialog)
    );
    // Without button text, the positive button keeps whatever visibility the layout gives it and
    // gets no listener.
    if (btnText != null) {
      dialogView.findViewById(R.id.btn_positive).setVisibility(View.VISIBLE);
      ((TextView) dialogView.findViewById(R.id.btn_positive)).setText(btnText);
      ((TextView) dialogView.findViewById(R.id.btn_positive)).setOnClickListener(
        new ConfirmClickListener(
          goToContactUs,
          dialog
        )
      );
    }
    // The window background is made transparent and inset by 38 pixels on each side.
    if (dialog.getWindow() != null) {
      dialog.getWindow().setBackgroundDrawable(
        new InsetDrawable(
          new ColorDrawable(Color.TRANSPARENT),
          38
        )
      );
    }
    // The custom view, gravity and cancelable flag are written into the dialog's params before
    // show is called.
    DialogParams params = dialog.params;
    params.customView = dialogView;
    params.gravity = 0;
    params.cancelable = false;
    dialog.show();
  }
  //  调色
  public static void tintDrawable(
    int color,
    @NotNull Context context,
    @NotNull Drawable drawable
  ) {
    // The drawable is wrapped and then mutated so the tint does not spread to other drawables that
    // share its state.
    Drawable wrapped = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
    Drawable wrapped2 = wrapped.mutate();
    DrawableTint.setTint(wrapped2, color);
  }

  /**
   * Subclasses create an instance of the given class, and may throw the reflection exceptions
   * declared here.
   */
  public abstract Object newInstance(Class c) throws IllegalAccessException, InvocationTargetException;

  public abstract void execute();

  /** Shows a short message (a toast), under the name the booking results use. */
  public static void showMessage(@NotNull Context context, @Nullable String message) {
    // Forwards to showToast, so the message appears with the general icon.
    showToast(context, message);
  }

  public static void showDialog(Context context, String title, String message, String btnText, String callcelText, Function1 goToContactUs) {
    // Mask 0 keeps the message the caller passed.
    showDialog(context, title, message, btnText, callcelText, goToContactUs, 0);
  }

  // A color resource of the application's context.
  public static int getColor(int colorRes) {
    // The color is looked up through the application's static context, so this works without a
    // Context argument.
    return compat.ColorResolver.getColor(io.ralbetia.padamvx.App.context, colorRes);
  }
}
