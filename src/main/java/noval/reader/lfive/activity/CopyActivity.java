/*
 * Shows the quotes for one named book and hands a tapped quote to the application's copyText. The
 * book name arrives as the "type" extra set by showDetail. It appears in the title with a suffix
 * and picks which ThisUtils list feeds the adapter.
 */
package noval.reader.lfive.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import noval.reader.lfive.App;
import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.adapter.CopyAdapter;
import noval.reader.lfive.util.ThisUtils;

public class CopyActivity extends AdActivity {


    @BindView(com.saeynhn.xiueogg.faouw.R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.list1)
    RecyclerView list1;


    private CopyAdapter adapter1;
    private List<String> data;


    /**
     * The type string serves both as the title prefix and as the key for the switch in init.
     */
    public static void showDetail(Context context,String type) {
        Intent intent=new Intent(context,CopyActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {

        String type = getIntent().getStringExtra("type");


        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        topBar.setTitle(type+"语录");

        list1.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with no data and gets its list once the switch below has picked one.
        adapter1=new CopyAdapter( null);
        list1.setAdapter(adapter1);



        // Titles must match exactly, including the full-width comma in two of them. Any other
        // title leaves data null, and a null type makes the switch throw.
        switch (type){
            case "斗破苍穹": data= ThisUtils.getData();break;
            case "斗罗大陆": data=ThisUtils.getData2();break;
            case "牧神记": data=ThisUtils.getData9();break;
            case "神墓": data=ThisUtils.getData3();break;
            case "将夜": data=ThisUtils.getData4();break;
            case "雪中悍刀行": data=ThisUtils.getData5();break;
            case "完美世界": data=ThisUtils.getData6();break;
            case "诛仙": data=ThisUtils.getData7();break;
            case "盘龙": data=ThisUtils.getData8();break;
            case "遮天": data=ThisUtils.getData10();break;
            case "匆匆那年": data=ThisUtils.getDatas9();break;
            case "你好，旧时光": data=ThisUtils.getDatas6();break;
            case "微微一笑很倾城": data=ThisUtils.getDatas();break;
            case "最美遇见你": data=ThisUtils.getDatas7();break;
            case "那些年，我们一起追的女孩": data=ThisUtils.getDatas10();break;
            case "忽而今夏": data=ThisUtils.getDatas2();break;
            case "我们": data=ThisUtils.getDatas8();break;
            case "青春制暖": data=ThisUtils.getDatas5();break;
            case "从你的全世界路过": data=ThisUtils.getDatas4();break;
            case "最好的我们": data=ThisUtils.getDatas3();break;
        }



        adapter1.setNewInstance(data);


        adapter1.setOnItemClickListener((adapter, view, position) -> {


            // getItem(position) reads from the list chosen above, so the copied text is exactly
            // the row that was tapped.
            App.getContext().copyText(adapter1.getItem(position));

            showToast("复制完成");
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_copy;
    }
}
