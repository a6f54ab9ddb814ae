package com.peltenia.ptphoto.databinding;

// View binding of res/layout/include_calculator_keyboard.xml, the layout ActivityCalculatorBinding includes
// (written in the form scripts/prepare.py generates, which makes only the bindings the sources name).

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.tjym.cmsrbfq.R;

public final class IncludeCalculatorKeyboardBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Button inputKey1;
  public final Button inputKey2;
  public final Button inputKey3;
  public final Button inputKey4;
  public final Button inputKey5;
  public final Button inputKey6;
  public final Button inputKey7;
  public final Button inputKey8;
  public final Button inputKey9;
  public final Button inputKey10;
  public final Button inputKey11;
  public final Button inputKey12;
  public final Button inputKey13;
  public final Button inputKey14;
  public final Button inputKey15;
  public final Button keyEquals;
  public final Button keyDelete;
  public final Button keyClear;
  private IncludeCalculatorKeyboardBinding(View root) {
    this.rootView = (LinearLayout) root;
    this.inputKey1 = root.findViewById(R.id.input_key1);
    this.inputKey2 = root.findViewById(R.id.input_key2);
    this.inputKey3 = root.findViewById(R.id.input_key3);
    this.inputKey4 = root.findViewById(R.id.input_key4);
    this.inputKey5 = root.findViewById(R.id.input_key5);
    this.inputKey6 = root.findViewById(R.id.input_key6);
    this.inputKey7 = root.findViewById(R.id.input_key7);
    this.inputKey8 = root.findViewById(R.id.input_key8);
    this.inputKey9 = root.findViewById(R.id.input_key9);
    this.inputKey10 = root.findViewById(R.id.input_key10);
    this.inputKey11 = root.findViewById(R.id.input_key11);
    this.inputKey12 = root.findViewById(R.id.input_key12);
    this.inputKey13 = root.findViewById(R.id.input_key13);
    this.inputKey14 = root.findViewById(R.id.input_key14);
    this.inputKey15 = root.findViewById(R.id.input_key15);
    this.keyEquals = root.findViewById(R.id.key_equals);
    this.keyDelete = root.findViewById(R.id.key_delete);
    this.keyClear = root.findViewById(R.id.key_clear);
  }
  @Override public LinearLayout getRoot() { return rootView; }
  public static IncludeCalculatorKeyboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.include_calculator_keyboard, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }
  public static IncludeCalculatorKeyboardBinding bind(View root) { return new IncludeCalculatorKeyboardBinding(root); }
}
